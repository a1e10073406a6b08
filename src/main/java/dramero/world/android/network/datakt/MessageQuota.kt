/*
 * Holds three remaining-quota counters, each defaulting to zero.
 */
package dramero.world.android.network.datakt

data class MessageQuota (
    var remainingSwipeQuota: Int = 0,
    var remainingSwipeRewardAdQuota: Int = 0,
    var remainingSceneRewardAdQuota: Int = 0,
) {
}
