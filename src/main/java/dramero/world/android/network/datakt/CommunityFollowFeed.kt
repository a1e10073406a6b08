/*
 * One feed entry: an id, a feed type string, an optional creator or character, and a creation
 * time.
 */
package dramero.world.android.network.datakt

@Suppress("unused", "PropertyName")
data class CommunityFollowFeed(
    var id: Long? = 0,
    var feedType: String = "",
    var creator: CreatorData? = null,
    var character: Character? = null,
    var createdTime: Long = 0
)
