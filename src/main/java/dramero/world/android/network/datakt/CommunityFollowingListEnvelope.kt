/*
 * Wraps the following list with meta and pagination; data stays null unless it is set.
 */
package dramero.world.android.network.datakt

@Suppress("unused", "PropertyName")
data class CommunityFollowingListEnvelope(
    var meta: Meta? = null,
    var data: CommunityFollowingListData? = null,
    var pagination: Pagination? = null,
    var timestamp: Long = 0
)
