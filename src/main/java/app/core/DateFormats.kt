package app.core

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/** Date formats by pattern and locale, each thread with its own SimpleDateFormat (see DateFormatHolder). */
object DateFormats {
    private val holders = ConcurrentHashMap<String, DateFormatHolder>()

    @JvmStatic
    fun forPattern(pattern: String, locale: Locale?): SimpleDateFormat =
        holders.getOrPut("$pattern|$locale") { DateFormatHolder(locale, pattern) }.get() as SimpleDateFormat
}
