/*
 * Mutable holder of three numeric credit settings, all defaulting to zero, with a toString listing
 * each.
 */
package dramero.world.android.network.datakt

data class SeeCredit(
    var limit: Int = 0,
    var creditUpdateDuration: Int = 0,
    var creditExpireTime: Long = 0L
) {
    override fun toString(): String {
        return "SeeCredit(limit=$limit, creditUpdateDuration=$creditUpdateDuration, creditExpireTime=$creditExpireTime)"
    }
}
