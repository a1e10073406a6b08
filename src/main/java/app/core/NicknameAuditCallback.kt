/*
 * Handles the nickname audit result by closing the progress dialog, then either submitting the
 * user to continue sign-up or showing a toast. A failed request and a success with null data both
 * show the network toast.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.network.datakt.AuditContentData
import dramero.world.android.network.datakt.AuthUser

class NicknameAuditCallback(
    private val fragment: NicknameFragment,
    private val user: AuthUser
) : (Result<AuditContentData?>) -> kotlin.Unit {

    override fun invoke(result: Result<AuditContentData?>) {
        val act = fragment.act
        // Dismissed before any branch, so the dialog closes on every outcome.
        act.dismissProgressDialog()
        val data = result.getOrNull()
        if (result.isSuccess) {
            if (data != null) {
                val auditPassed = data.auditPassed
                // Only true proceeds; false or null shows the audit toast.
                if (auditPassed == true) {
                    act.hideKeyboard()
                    act.currentFocus?.clearFocus()

                    val signUpAct = fragment.signUpAct
                    // With no sign-up activity the keyboard is hidden but nothing is submitted.
                    if (signUpAct != null) {
                        val continueDirection = ProfileField.LOOKINGFORGENDER
                        val continueBtn = fragment.binding.nicknameContinueBtn
                        signUpAct.submitUser(user, continueDirection, continueBtn)
                    }
                } else {
                    ToastUtils.show(R.string.DRAMERO_NICKNAME_AUDIT_TOAST)
                }
            } else {
                ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
            }
        } else {
            ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
        }
    }
}
