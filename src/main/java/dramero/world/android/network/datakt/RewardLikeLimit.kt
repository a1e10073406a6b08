/*
 * Holds like-limit counters; each Int defaults to -1, hasFreeLikes to null.
 */
package dramero.world.android.network.datakt

data class RewardLikeLimit(
    var remaining: Int = -1,
    var total: Int = -1,
    var reset: Int = -1,
    var hasFreeLikes: Boolean? = null,
    var swipeCount: Int = -1,
)
