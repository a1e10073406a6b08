/*
 * Login response payload that round-trips through the shared Moshi instance; with generateAdapter
 * set, Moshi uses LoginAuthDataJsonAdapter for it.
 */
package dramero.world.android.network.datakt

import app.core.MoshiProvider as MoshiHolder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginAuthData (
    var accessToken : String? = null,
    var deviceIdentifier : String? = null,
    var expireAfter : Long? = null,
    @Json(name="user")
    var user : AuthUser? = null,
    var encryptData : String? = null,
    var sessionId : String? = null,
    var relay : Boolean = false
){
    fun toJson(): String {
        return MoshiHolder.moshi.adapter(LoginAuthData::class.java).toJson(this)
    }

    companion object {
        @JvmStatic
        fun fromJson(data: String?): LoginAuthData? {
            // A null string yields null without parsing, a JSON literal null also yields null, and
            // malformed JSON makes Moshi throw.
            return data?.let { MoshiHolder.moshi.adapter(LoginAuthData::class.java).fromJson(it) }
        }
    }
}
