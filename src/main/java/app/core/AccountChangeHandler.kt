package app.core

import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.main.MainAct

/**
 * Takes MainAct's account changes: after a logout (no user) the home screen of the old account
 * closes; another user goes back to the default tab. The signed-in user, which the changes hand
 * on at once, and updates of that user leave the shown tab as it is.
 */
class AccountChangeHandler(private val act: MainAct) : ActionCallback3<AuthUser?> {
    private var userId = AppState.account.userId

    override fun call(user: AuthUser?) {
        if (user == null) {
            act.finish()
        } else if (user.userId != userId) {
            act.selectTab(act.getViewModel().mode)
        }
        userId = user?.userId
    }
}
