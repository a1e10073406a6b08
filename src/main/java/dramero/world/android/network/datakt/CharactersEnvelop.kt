/*
 * Wraps a Meta block and a CharactersData payload under the JSON keys meta and data, with the same
 * string round trip that tolerates null input as CharactersData.
 */
package dramero.world.android.network.datakt

import app.core.MoshiProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.IOException

@JsonClass(generateAdapter = true)
data class CharactersEnvelop(
    @Json(name = "meta")
    var meta: Meta? = null,
    @Json(name = "data")
    var data: CharactersData? = null
) {

    fun toJson(): String {
        return MoshiProvider.moshi.adapter(CharactersEnvelop::class.java).toJson(this)
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(s: String?): CharactersEnvelop? {
            // Null input gives null rather than an exception.
            return if (s != null) MoshiProvider.moshi.adapter(CharactersEnvelop::class.java).fromJson(s) else null
        }
    }
}
