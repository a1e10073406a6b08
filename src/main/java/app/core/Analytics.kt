package app.core

import android.util.Log

/** Records that a panel (a dialog, the plot shelf, a card) was shown, by type and event code. */
object Analytics {
    @JvmStatic
    fun report(type: Long, event: Long) {
        Log.i("Analytics", "shown type=$type event=$event")
    }

    /** Records a like or an unlike of a character and where it was given. */
    @JvmStatic
    fun trackLike(from: String, like: Boolean, isUgc: Boolean, id: String?) {
        AppState.track.trackEvent(if (like) "e_like" else "e_unlike", "from", from, "ugc", isUgc.toString(), "rid", id ?: "")
    }
}
