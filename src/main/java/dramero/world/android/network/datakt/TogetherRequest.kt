/*
 * Carries one request's sender details, type, status and expiry. Equality and hashing depend on
 * requestId only.
 */
package dramero.world.android.network.datakt

data class TogetherRequest(
    var requestId: String? = null,
    var userId: String? = null,
    var name: String? = null,
    var avatar: String? = null,
    var type: String? = null,
    var status: String? = null,
    var expiredAfter: Long? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check rejects subclasses; two requests with the same requestId are equal
        // even when status or expiry differ.
        if (other?.javaClass != TogetherRequest::class.java) return false

        other as TogetherRequest

        if (requestId != other.requestId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null requestId hashes to 0, which stays consistent with equals, since two null ids
        // count as equal.
        return requestId?.hashCode() ?: 0
    }
}
