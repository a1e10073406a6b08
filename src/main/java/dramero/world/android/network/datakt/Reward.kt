/*
 * Holds one reward entry; rewardNum defaults to -1 and rewardType to null.
 */
package dramero.world.android.network.datakt

data class Reward(
    var rewardId: String = "",
    var rewardType: String? = null,
    var rewardNum: Int = -1,
) {
    override fun toString(): String =
        "Reward(rewardId='" + rewardId + "', rewardType=" + rewardType + ", rewardNum=" + rewardNum + ")"
}
