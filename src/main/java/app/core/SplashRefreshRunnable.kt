package app.core

import android.text.TextUtils
import dramero.world.android.viewmodel.splash.SplashAct

/**
 * Leaves the splash for the signed-in user: a complete profile opens the main screen through the
 * presenter (which also takes a push that started the app); an incomplete one opens sign-up at its
 * first missing step.
 */
class SplashRefreshRunnable(private val act: SplashAct, private val presenter: SplashPresenter) : Runnable {
    override fun run() {
        if (!act.isActive()) return
        val user = AppState.account.currentUser
        val complete = user != null && !TextUtils.isEmpty(user.avatar) && !TextUtils.isEmpty(user.nickname) &&
            !TextUtils.isEmpty(user.lookingForGender) && !TextUtils.equals(user.lookingForGender, "none")
        if (complete) {
            presenter.handlePushIntent(act, user!!.userId ?: "")
            act.finish()
        } else {
            ProfileAndLaunchCallback(act, 1).onChanged(user)
        }
    }
}
