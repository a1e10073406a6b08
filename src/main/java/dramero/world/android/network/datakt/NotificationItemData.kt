/*
 * Describes one notification; every field is nullable, and id starts at zero rather than null.
 */
package dramero.world.android.network.datakt

data class NotificationItemData(
    var id: Int? = 0,
    var notifyType: String? = null,
    var notifyDesc: String? = null,
    var createdTime: Long? = null,
    var user: CreatorData? = null,
    var character: Character? = null
)
