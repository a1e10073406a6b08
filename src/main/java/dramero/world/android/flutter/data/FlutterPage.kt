/*
 * Holds a page uri, state and replace flag, each nullable, and converts them to and from JSON text
 * through the adapter that eo2.a.a returns for this class.
 */
package dramero.world.android.flutter.data

import java.io.IOException
import l.eo2
import l.fw1

@fw1(generateAdapter = true)
data class FlutterPage(
    var uri: String?,
    var state: String?,
    var replace: Boolean?
) {
    fun toJson(): String = eo2.a.a(FlutterPage::class.java).toJson(this)

    companion object {
        @Throws(IOException::class)
        fun fromJson(jsonData: String?): FlutterPage? {
            // Null input returns null before any adapter is requested.
            if (jsonData == null) return null
            return eo2.a.a(FlutterPage::class.java).fromJson(jsonData)
        }
    }
}
