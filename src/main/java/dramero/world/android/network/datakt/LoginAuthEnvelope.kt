/*
 * Wraps a Meta block and a LoginAuthData under the JSON keys "meta" and "data", with the same
 * Moshi round-trip helpers that LoginAuthData offers.
 */
package dramero.world.android.network.datakt

import app.core.MoshiProvider as MoshiHolder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.IOException

@JsonClass(generateAdapter = true)
data class LoginAuthEnvelope(
    @Json(name = "meta") var meta: Meta? = null,
    @Json(name = "data") var data: LoginAuthData? = null
)
{
    fun toJson(): String {
        return MoshiHolder.moshi.adapter(LoginAuthEnvelope::class.java).toJson(this)
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(data: String?): LoginAuthEnvelope? {
            // @Throws lets Java callers catch Moshi's IOException as a checked exception; a null
            // argument returns null without parsing.
            return data?.let { MoshiHolder.moshi.adapter(LoginAuthEnvelope::class.java).fromJson(it) }
        }
    }
}
