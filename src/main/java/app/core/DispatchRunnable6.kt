/*
 * Runs one of two deferred actions chosen by type: type 2 sets styled text on a view; every other
 * type signs the user out of Facebook and Google, clears stored auth and app state, then swaps the
 * current screen for the register screen.
 */
package app.core

import android.text.SpannableStringBuilder
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dramero.common.android.app.Act
import v.VText_Tags
import dramero.world.android.viewmodel.register.RegisterAct

/**
 * The type decides how arg1 and arg2 are cast. A mismatched pair throws ClassCastException in
 * run().
 * (Firebase Messaging's token fetch and Firebase Performance's memory reading, types 0 and 1,
 * stand in DispatchRunnable6Internals.)
 */
class DispatchRunnable6(
    private val arg1: Any,
    private val arg2: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            2 -> {
                val vTextTags = arg1 as VText_Tags
                val spannableStringBuilder = arg2 as SpannableStringBuilder
                vTextTags.setText(spannableStringBuilder)
            }
            else -> {
                val profileTask = arg1 as AccountManagementViewModel
                val act = arg2 as Act

                // Facebook logout runs only when a current access token exists.
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                }

                val googleSignInOptions =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestId().requestEmail().build()
                GoogleSignIn.getClient(act, googleSignInOptions).signOut()

                // Stored auth is cleared before the register screen opens.
                SessionRepo.authPrefs.set(null)
                AppState.reset()

                RegisterAct.start(act)
                act.finish()

                // Posted after the reset, so listeners observe the cleared state.
                AppState.account.events.post(Unit)
            }
        }
    }
}
