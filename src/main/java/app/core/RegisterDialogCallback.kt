package app.core

import com.facebook.login.LoginManager
import meow.world.hello.R

/** After the terms are agreed on the login sheet, starts the Facebook login over the sheet's activity. */
class RegisterDialogCallback(private val dialog: RegisterDialog) : () -> Unit {
    override fun invoke() {
        val act = dialog.ownerAct
        act.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
        // Every attempt starts with no session and asks for no specific read permissions.
        LoginManager.getInstance().logOut()
        AppState.track.trackEvent("e_third_login_start", hashMapOf("type" to "facebook"))
        LoginManager.getInstance().logInWithReadPermissions(act, ArrayList())
    }
}
