package app.core

import android.content.Intent
import androidx.core.content.IntentCompat

/** The media that a picker hands back in its result intent. */
object MediaSelection {
    /** The result extra that holds the picked media. */
    const val EXTRA_RESULT_SELECTION = "extra_result_media"

    /** The picked media of a picker's result, or null when the result carries none. */
    @JvmStatic
    fun obtainSelectedList(data: Intent?): ArrayList<LocalMedia>? =
        data?.let { IntentCompat.getParcelableArrayListExtra(it, EXTRA_RESULT_SELECTION, LocalMedia::class.java) }
}
