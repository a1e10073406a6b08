package app.core

import android.text.SpannableStringBuilder
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.dramero.common.android.app.Act
import app.core.j82
import app.core.vj1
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
                val profileTask = arg1 as ProfileTask
                val act = arg2 as Act

                if (RequestContext.shared.current() != null) {
                    j82.f.a().c()
                }

                val googleSignInOptions =
                    GoogleSignInOptions.a(GoogleSignInOptions.F).b().c().a()
                vj1(act, googleSignInOptions).e()

                // The session and app state are cleared before RegisterAct starts.
                AppState.session().clear()
                AppState.reset()

                RegisterAct.Companion.start(act)
                act.finish()

                // Emitted last, so observers run only after the state is reset and the activity is
                // finishing.
                AppState.session().events.emit(Unit)
            }
        }
    }
}
