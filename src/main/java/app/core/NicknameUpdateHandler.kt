package app.core

import android.app.Activity
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.edit.EditNicknameAct
import meow.world.hello.R

/**
 * The saved nickname's outcome on EditNicknameAct: a saved user closes the screen with RESULT_OK
 * (EditProfileAct then shows it); a failure closes the progress dialog with the no-network toast.
 */
class NicknameUpdateHandler(private val act: EditNicknameAct) : (Result<AuthUser>) -> Unit {
    override fun invoke(result: Result<AuthUser>) {
        act.dismissProgressDialog()
        if (result.getOrNull() != null) {
            act.setResult(Activity.RESULT_OK)
            act.finish()
        } else {
            ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
        }
    }
}
