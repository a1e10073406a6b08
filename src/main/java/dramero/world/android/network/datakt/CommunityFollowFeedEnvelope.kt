/*
 * Pairs the feed data, which defaults to an empty list, with meta, pagination and a timestamp.
 */
package dramero.world.android.network.datakt

@Suppress("unused", "PropertyName")
data class CommunityFollowFeedEnvelope(
    var meta: Meta? = null,
    var data: CommunityFollowFeedData? = CommunityFollowFeedData(),
    var pagination: Pagination? = null,
    var timestamp: Long? = 0
)
