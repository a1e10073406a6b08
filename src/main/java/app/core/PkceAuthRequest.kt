package app.core

import java.security.SecureRandom
import java.util.Collections
import java.util.UUID
import kotlin.random.asKotlinRandom

/**
 * PKCE (rfc7636) auth request parameters object
 * @property scopes Set of desired web api permissions to request for the user
 * @property nonce ID token storage nonce strength should be at least a UUID
 * @property codeVerifier PKCE code verifier should be at minumum of a UUID and no shorter than 43 symbols
 */
public class PkceAuthRequest(scopes: Collection<String>) {
    public val scopes: Set<String>
    public val nonce: String
    public val codeVerifier: String

    init {
        val newNonce = UUID.randomUUID().toString()
        val secureRandom = SecureRandom().asKotlinRandom()
        // Inclusive range, so the verifier is 43 to 128 characters long.
        val codeVerifierLength = (43..128).random(secureRandom)
        //Possible URI characters allowed
        val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        // Each character is drawn on its own from the 66-symbol pool.
        val newCodeVerifier = (0 until codeVerifierLength).map { charPool.random(secureRandom) }
            .joinToString("")
        // A random UUID string is 36 characters with no spaces, so this check holds.
        require(newNonce.isNotEmpty() && newNonce.indexOf(' ') < 0)

        require(AppHelper2.isValidCodeVerifier(newCodeVerifier))

        //Granted scopes is a superset of requested
        val permissions = HashSet<String>(scopes)
        // openid is always present; if the caller passed it too, the set keeps one copy.
        permissions.add("openid")
        this.scopes = Collections.unmodifiableSet(permissions)
        nonce = newNonce
        codeVerifier = newCodeVerifier
    }
}
