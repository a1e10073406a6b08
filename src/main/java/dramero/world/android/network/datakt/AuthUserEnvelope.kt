/*
 * Wraps an AuthUser under the JSON key "data" together with a Meta block. The whole envelope
 * converts to and from JSON through the adapter that MoshiProvider supplies.
 */
package dramero.world.android.network.datakt

import app.core.MoshiProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.IOException

@JsonClass(generateAdapter = true)
data class AuthUserEnvelope constructor(var meta:Meta?=null, @field:Json(name = "data") var data:AuthUser?=null){

    fun toJson(): String = MoshiProvider.adapter(AuthUserEnvelope::class.java).toJson(this)

    companion object {

        @Throws(IOException::class)
        @JvmStatic
        fun fromJson(json: String?): AuthUserEnvelope? = json?.let { MoshiProvider.adapter(AuthUserEnvelope::class.java).fromJson(it) }

    }

}
