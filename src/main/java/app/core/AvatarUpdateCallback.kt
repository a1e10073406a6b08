package app.core

import dramero.world.android.network.datakt.AuditContentData
import dramero.world.android.network.datakt.AuthUser
import meow.world.hello.R

/**
 * The audit of a photo that the user uploaded as avatar in sign-up: a passed photo becomes the
 * avatar and the wizard goes on to the nickname (a photo brings none); a rejected one shows the
 * audit toast, a failed call the no-network toast.
 */
class AvatarUpdateCallback(
    private val fragment: AvatarPickerFragment,
    private val avatarUrl: String,
) : (Result<AuditContentData?>) -> Unit {
    override fun invoke(result: Result<AuditContentData?>) {
        fragment.getAct().dismissProgressDialog()
        val audit = result.getOrNull()
        when {
            audit == null -> ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
            audit.auditPassed != true -> ToastUtils.show(R.string.DRAMERO_AVATAR_AUDIT_TOAST)
            else -> fragment.signUpAct?.submitUser(AuthUser().apply { avatar = avatarUrl }, ProfileField.NICKNAME, fragment.binding.continueBtn)
        }
    }
}
