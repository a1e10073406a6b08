/*
 * Sign-in click action. It shows a wait dialog and signs the Google client out, then launches the
 * client's sign-in intent. The result comes back to the activity under the view model's request
 * code.
 */
package app.core

import android.content.Intent
import meow.world.hello.R

class StartForResultAction(private val host: LoginDialog) :
    () -> Unit {
    override fun invoke() {
        host.act.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
        host.googleClient.value.signOut()
        val signInIntent: Intent = host.googleClient.value.signInIntent
        host.act.startActivityForResult(
            signInIntent,
            host.viewModel.requestCode
        )
    }

}
