/*
 * Holds one task record with its progress counts, reward and status.
 */
package dramero.world.android.network.datakt

/**
 * As a data class, two tasks with equal fields compare equal.
 */
data class MeowTask(
    val currentCount: Int,
    val groupId: String,
    val id: String,
    val reward: Int,
    val status: String,
    val subTitle: String,
    val imageUrl: String,
    val title: String,
    val totalCount: Int,
    val timeType: String,
    val showCurrentCount: Int,
    val showTotalCount: Int
)
