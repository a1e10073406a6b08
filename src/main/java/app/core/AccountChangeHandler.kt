package app.core

import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.main.MainAct

/**
 * Takes MainAct's account changes: after a logout (no user) the home screen of the old account
 * closes; a new or updated user goes back to the default tab.
 */
class AccountChangeHandler(private val act: MainAct) : ActionCallback3<AuthUser?> {
    override fun call(user: AuthUser?) {
        if (user == null) {
            act.finish()
        } else {
            act.selectTab(act.getViewModel().mode)
        }
    }
}
