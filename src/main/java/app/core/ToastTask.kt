package app.core

import android.widget.Toast

/**
 * Shows a toast when run; duration 1 is Toast.LENGTH_LONG, 0 LENGTH_SHORT.
 */
class ToastTask(private val message: CharSequence?, private val duration: Int) : Runnable {
    override fun run() {
        val context = AppContext.context ?: return
        Toast.makeText(context, message, if (duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
