/*
 * Mirrors the NotificationCenterData envelope, but its nested data holds only an unread count,
 * which defaults to zero.
 */
package dramero.world.android.network.datakt

data class NotificationUnreadData(
    var meta: NotificationMeta? = null,
    var data: Data? = null,
    var pagination: Pagination? = null,
    var timestamp: Long = 0L
) {

    data class Data(
        var notificationsUnreadCount: Int? = 0
    )
}
