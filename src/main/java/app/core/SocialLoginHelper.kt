package app.core

import androidx.lifecycle.ViewModelProvider
import com.dramero.common.android.app.Act
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/** Starts the Facebook or Google sign-in of the sign-in sheet (RegisterDialog). */
object SocialLoginHelper {
    /**
     * Facebook answers through the activity's result registry to the sheet's callback manager,
     * where the sheet registered its callback.
     */
    fun signIn(dialog: RegisterDialog) {
        LoginManager.getInstance().logInWithReadPermissions(dialog.act, dialog.statusHolder,
            listOf("public_profile", "email", "user_birthday", "user_gender", "user_friends"))
    }

    /** Google's answer comes back to the activity under ThirdPartyLoginViewModel's request code. */
    fun signIn(act: Act, client: Lazy<GoogleSignInClient>) {
        act.startActivityForResult(client.value.signInIntent,
            ViewModelProvider(act).get(ThirdPartyLoginViewModel::class.java).requestCode)
    }
}
