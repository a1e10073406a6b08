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
 * Firebase Messaging's token fetch and Firebase Performance's memory reading (inlined), which
 * shared the class DispatchRunnable6 as its types 0 and 1; nothing in the app starts them.
 *
 * The type decides how arg1 and arg2 are cast. A mismatched pair throws ClassCastException in
 * run().
 */
class DispatchRunnable6Internals(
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
        }
    }
}
