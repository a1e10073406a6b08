/*
 * Daily share count and next share reward, both defaulting to zero.
 */
package dramero.world.android.network.datakt

data class ShareBonusStatus(
    var dailyShareCount: Int = 0,
    var nextShareReward: Int = 0,
)
