/*
 * Signs out from the account sheet in order: the sheet closes, the tap is tracked, a wait dialog
 * opens, then the view model's signOut runs and is handed the screen so that a failure can close
 * that dialog.
 */
package app.core

import android.view.View
import com.dramero.common.android.app.Act
import dramero.world.android.viewmodel.me.accountmanager.AccountManagementView
import meow.world.hello.R

/** The account sheet's sign-out button: closes the sheet and signs out. */
class AccountActionClickListener(
    private val dismiss: () -> Unit,
    private val act: Act,
    private val view: AccountManagementView,
) : ActionCallback3<View?> {
    override fun call(v: View?) {
        dismiss()
        AppState.track.trackEventByName("e_settings_sign_out")
        act.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
        view.viewModel?.signOut(act)
    }
}
