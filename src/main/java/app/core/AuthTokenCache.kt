package app.core

import dramero.world.android.network.datakt.LoginAuthData
import okhttp3.RequestBody
import okio.Buffer
import java.security.MessageDigest

/**
 * The access token that signs API requests (NetworkHeaderInterceptor), cached from the stored
 * login (AuthDataPrefs) and taken up again when that login changes.
 */
object AuthTokenCache {
    private val authData = AuthDataPrefs()

    @JvmField
    var token: String? = null

    /** When the cached token was last taken up (elapsed realtime, ms). */
    @JvmField
    var timestamp = 0L

    /** True while the stored login's token differs from the cached one, i.e. a refresh is due. */
    fun isValid(): Boolean = hashPair().first != token

    /** The stored login's access token and session id (empty when signed out). */
    fun hashPair(): Pair<String, String> {
        val data = authData.get() as LoginAuthData?
        return Pair(data?.accessToken ?: "", data?.sessionId ?: "")
    }

    /**
     * The Authorization value: the scheme ("auth" or "basic"), the token and a SHA-256 over token,
     * url and body, so that a changed url or body no longer matches.
     */
    fun sign(type: String, token: String?, url: String, body: RequestBody?): String {
        val buffer = Buffer()
        body?.writeTo(buffer)
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(((token ?: "") + url).toByteArray() + buffer.readByteArray())
        val sign = digest.joinToString("") { "%02x".format(it) }
        return "$type token=\"${token ?: ""}\", sign=\"$sign\""
    }
}
