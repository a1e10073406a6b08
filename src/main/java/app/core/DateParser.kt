package app.core

import okhttp3.Headers
import java.util.Date

/**
 * Reads an HTTP date header ("Sun, 06 Nov 1994 08:49:37 GMT"); an unreadable one gives the epoch.
 */
object DateParser {
    @JvmStatic
    fun parse(value: String): Date = Headers.headersOf("Date", value).getDate("Date") ?: Date(0)
}
