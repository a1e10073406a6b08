package app.core

import android.content.Context
import android.text.format.DateUtils

/** Says how long ago a time (in milliseconds) was, such as "5 minutes ago" or "Yesterday". */
object TimeFormatter {
    val instance: TimeFormatter
        get() = this

    /** abbreviated gives the short form ("5 min. ago"). */
    @JvmStatic
    fun format(context: Context, timeMillis: Long, abbreviated: Boolean): String {
        val flags = if (abbreviated) DateUtils.FORMAT_ABBREV_RELATIVE else 0
        return DateUtils.getRelativeTimeSpanString(
            timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, flags
        ).toString()
    }
}
