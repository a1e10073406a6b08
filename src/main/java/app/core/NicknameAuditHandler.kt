/*
 * Handles the nickname audit response. A passed audit goes on to save the user, and
 * NicknameUpdateHandler observes that result; any other outcome closes the progress dialog and
 * shows a toast.
 */
package app.core

import kotlin.Result
import meow.world.hello.R
import dramero.world.android.network.datakt.AuditContentData
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.edit.EditNicknameAct

class NicknameAuditHandler(
    val act: EditNicknameAct,
    val user: AuthUser
) : (Result<AuditContentData?>) -> Unit {
    override fun invoke(t: Result<AuditContentData?>) {
        act.apply {
            if (MiscHelpers.isResultSuccess(t) && t.getOrNull() != null) {
                t.getOrNull().also {
                    if (it?.auditPassed == true) {
                        // The progress dialog is not closed on this branch.
                        AppState.userRepo.updateUser(this@NicknameAuditHandler.user)
                                .observe(act, CallbackObserver(NicknameUpdateHandler(act), 1))
                    } else {
                        // A null auditPassed counts as a rejection.
                        dismissProgressDialog()
                        ToastUtils.show(R.string.DRAMERO_NICKNAME_AUDIT_TOAST)
                    }
                }
            } else {
                // Failed requests and successful ones with no audit data both land here.
                dismissProgressDialog()
                ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
            }
        }
    }
}
