package app.core

import android.util.Log

/** Records that a panel (a dialog, the plot shelf, a card) was shown, by type and event code. */
object Analytics {
    @JvmStatic
    fun report(type: Long, event: Long) {
        Log.i("Analytics", "shown type=$type event=$event")
    }
}
