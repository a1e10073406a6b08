package dramero.world.android.network.datakt

import app.core.MoshiProvider

/**
 * The body of a sign-in (POST /v1/session): authType "deviceToken" with the device, or "oauth"
 * with the provider's id and token; clientPubKey is added when the reply is to be encrypted.
 */
data class LoginSignInData(
    var authType: String? = null,
    var device: Device? = null,
    var oauth: ThirdAuthData? = null,
    var clientPubKey: String? = null
) {
    fun toJson(): String = MoshiProvider.adapter(LoginSignInData::class.java).toJson(this)

    companion object {
        /** An empty or null text gives an empty sign-in; malformed JSON throws. */
        @JvmStatic
        fun fromJson(json: String?): LoginSignInData =
            json?.takeIf { it.isNotEmpty() }?.let { MoshiProvider.adapter(LoginSignInData::class.java).fromJson(it) }
                ?: LoginSignInData()
    }
}
