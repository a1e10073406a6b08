/*
 * Wraps the feed entries in a list that starts empty rather than null.
 */
package dramero.world.android.network.datakt

@Suppress("unused", "PropertyName")
data class CommunityFollowFeedData(
    var feeds: List<CommunityFollowFeed>? = ArrayList<CommunityFollowFeed>()
)
