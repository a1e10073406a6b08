/*
 * Groups notification meta, a nested list of notifications, pagination and a timestamp that
 * defaults to zero.
 */
package dramero.world.android.network.datakt

data class NotificationCenterData(
    var meta: NotificationMeta? = null,
    var data: Data? = null,
    var pagination: Pagination? = null,
    var timestamp: Long = 0L
) {

    data class Data(
        var notifications: List<NotificationItemData>?
    )
}
