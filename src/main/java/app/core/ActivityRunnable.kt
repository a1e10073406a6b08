package app.core

import dramero.world.android.viewmodel.register.RegisterAct
import dramero.world.android.viewmodel.splash.SplashAct

/**
 * Work posted for an activity; kind 3 is the splash screen's way on: without a stored session to
 * registration, else the session's state is set up and the user's profile refreshed, and
 * RefreshUserCallback decides the next screen from it.
 */
class ActivityRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val act = target as SplashAct
                if (!act.isActive()) return
                if (!AppState.account.isLoggedIn()) {
                    RegisterAct.start(act)
                    act.finish()
                    return
                }
                AppState.initialize()
                // the pay centre is set up at sign-in; a stored session sets it up here
                PaymentManager.setupPayConfig()
                AppState.authUser.fetchCurrentUser().observe(act, RefreshUserCallback(act.viewModel, act))
            }
        }
    }
}
