package app.core

import androidx.lifecycle.ViewModel
import com.dramero.common.android.app.Act
import meow.world.hello.R

/** The account sheet's work: signing out. */
class AccountManagementViewModel : ViewModel() {
    /**
     * Ends the session on the server; then ChatSendCallback signs out of Facebook and Google,
     * clears the stored session and opens RegisterAct. A failed call keeps the user signed in.
     */
    fun signOut(act: Act) {
        AsyncExecutor.launchWithErrorHandler({ signOut(ChatSendCallback(this, act)) }, {
            act.dismissProgressDialog()
            ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
        })
    }
}
