/*
 * Handles the result of a user refresh on the splash screen. A failure is logged first. Error
 * codes 100002 and 401 are passed to the app's auth error handler, and handling stops there. A
 * failure while the account is logged out also stops. Every other case, including success, posts a
 * SplashRefreshRunnable.
 */
package app.core

import dramero.world.android.viewmodel.splash.SplashAct

class RefreshUserCallback(
    private val splashPresenter: SplashPresenter,
    private val splashAct: SplashAct,
) : ResultCallback8 {
    override fun accept(value: Any?) {
        // An unchecked cast, so a value that is not a Result throws ClassCastException.
        val result = value as kotlin.Result<*>
        result.exceptionOrNull()?.let {
            ImageCodecUtils.logError(splashPresenter.tag, "An error occurred when refresh user:$it")
            if (ErrorReporter.hasCode(it, 100002)) {
                AppContext.instance.handleAuthError(it)
                return
            }

            if (ErrorReporter.hasCode(it, 401)) {
                AppContext.instance.handleAuthError(it)
                return
            }

            if (!AppState.account.isLoggedIn()) {
                return
            }
        }

        AnimTimerUtil.post(SplashRefreshRunnable(splashAct, splashPresenter))
    }
}
