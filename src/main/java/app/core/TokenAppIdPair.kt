/*
 * Holds an application id with an optional token, and stores as null any token that
 * HashUtils.isNullOrEmpty flags. Serialization goes through a small proxy, so a deserialised copy
 * passes through the constructor again.
 */
package app.core

import java.io.ObjectStreamException
import java.io.Serializable

class TokenAppIdPair(token: String?, applicationId: String) : Serializable {
    val applicationId: String
    val token: String?

    class Proxy2(val token: String?, val appId: String) : Serializable {
        // Java serialization calls readResolve on the deserialised proxy, so the result is rebuilt
        // by the constructor and the token rule applies again.
        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any {
            return TokenAppIdPair(token, appId)
        }

        companion object {
            private const val serialVersionUID: Long = -2488473066578201069
        }
    }

    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any {
        return Proxy2(token, applicationId)
    }

    init {
        // Normalising here means equals and hashCode see every flagged token the same way as a
        // null token.
        this.token = if (HashUtils.isNullOrEmpty(token)) null else token
        this.applicationId = applicationId
    }

    override fun equals(`object`: Any?): Boolean {
        return if (`object` !is TokenAppIdPair) {
            false
        } else {
            HashUtils.equalsNullable(
                (`object` as TokenAppIdPair).token,
                token
            ) && HashUtils.equalsNullable(
                `object`.applicationId,
                applicationId
            )
        }
    }

    override fun hashCode(): Int {
        // A null token contributes 0, so a pair with no token hashes to the application id's own
        // hash.
        var result = if (token == null) 0 else token.hashCode()
        result = result xor applicationId.hashCode()
        return result
    }

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
