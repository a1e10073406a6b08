/*
 * Describes one bonus by activity type, activity name and bonus type, all optional.
 */
package dramero.world.android.network.datakt

data class BonusStatus(
    var activityType: String? = null,
    var activityName: String? = null,
    var bonusType: String? = null
)
