/*
 * Shows a wait dialog, logs out of any current Facebook session, tracks a login-start event, then
 * starts a Facebook login with an empty read-permission list.
 */
package app.core

import meow.world.hello.R
import com.facebook.login.LoginManager

import dramero.world.android.viewmodel.register.RegisterAct

class FacebookLoginAction(private val act: RegisterAct) : () -> Unit {
    override fun invoke() {
        act.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
        LoginManager.getInstance().logOut()
        AppState.track.trackEvent("e_third_login_start", hashMapOf("type" to "facebook"))
        LoginManager.getInstance().logInWithReadPermissions(act, ArrayList())
    }
}
