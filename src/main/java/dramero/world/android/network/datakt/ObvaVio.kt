/*
 * Wraps an ObvaVioMeta plus the spk and sign strings, and converts them to and from JSON through
 * the shared Moshi instance and its generated adapter.
 */
package dramero.world.android.network.datakt

import app.core.MoshiProvider
import com.squareup.moshi.JsonClass
import java.io.IOException

@JsonClass(generateAdapter = true)
data class ObvaVio (
    var data: ObvaVioMeta? = null,
    var spk: String = "",
    var sign: String = "",
) {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(jsonString: String?): ObvaVio? {
            // A null input returns null without any parsing.
            return jsonString?.let{
                MoshiProvider.moshi.adapter(ObvaVio::class.java).fromJson(it)
            }
        }
    }

    fun toJson(): String = MoshiProvider.moshi.adapter(ObvaVio::class.java).toJson(this)

}
