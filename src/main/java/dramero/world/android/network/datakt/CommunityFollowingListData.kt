/*
 * Holds the followed creators in a list that starts empty and is never null.
 */
package dramero.world.android.network.datakt

@Suppress("unused", "PropertyName")
data class CommunityFollowingListData(
    var users: List<CreatorData> = ArrayList<CreatorData>()
)
