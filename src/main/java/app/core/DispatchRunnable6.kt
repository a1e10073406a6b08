package app.core

import android.text.SpannableStringBuilder
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.dramero.common.android.app.Act
import v.VText_Tags
import dramero.world.android.viewmodel.register.RegisterAct

/**
 * The type decides how arg1 and arg2 are cast. A mismatched pair throws ClassCastException in
 * run().
 */
class DispatchRunnable6(
    private val arg1: Any,
    private val arg2: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val firebaseMessaging = arg1 as FirebaseMessaging
                val taskCompletionSource = arg2 as TaskCallback
                FirebaseMessaging.p
                try {
                    // A failure from a() is passed to the callback instead of escaping the
                    // runnable.
                    taskCompletionSource.setResult(firebaseMessaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            1 -> {
                val memoryMetricsCollector = arg1 as MemoryMetricsCollector
                val readingCallback = arg2 as ReadingCallback
                MemoryMetricsCollector.logger
                val androidMemoryReading = memoryMetricsCollector.createMemoryReading(readingCallback)
                // A null reading is skipped, so memoryReadings only holds real readings.
                if (androidMemoryReading != null) {
                    memoryMetricsCollector.memoryReadings.add(androidMemoryReading)
                }
            }

            2 -> {
                val vTextTags = arg1 as VText_Tags
                val spannableStringBuilder = arg2 as SpannableStringBuilder
                vTextTags.setText(spannableStringBuilder)
            }

            else -> {
                val profileTask = arg1 as AccountManagementViewModel
                val act = arg2 as Act

                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                }

                val googleSignInOptions =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestId().requestEmail().build()
                GoogleSignIn.getClient(act, googleSignInOptions).signOut()

                // The session and app state are cleared before RegisterAct starts.
                SessionRepo.authPrefs.set(null)
                AppState.reset()

                RegisterAct.start(act)
                act.finish()

                // Emitted last, so observers run only after the state is reset and the activity is
                // finishing.
                AppState.account.events.post(Unit)
            }
        }
    }
}
