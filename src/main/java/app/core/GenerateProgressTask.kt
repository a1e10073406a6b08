package app.core

import android.os.Handler
import android.os.Looper
import java.util.TimerTask

/** Each tick refreshes the progress text of the generation placeholders on the main thread. */
class GenerateProgressTask(private val adapter: GenerateTaskAdapter) : TimerTask() {
    override fun run() {
        Handler(Looper.getMainLooper()).post(DispatchRunnable3(adapter, 6))
    }
}
