/*
 * Holds the explore channels; the list is nullable but defaults to an empty list rather than null.
 */
package dramero.world.android.network.datakt

data class CommunityExploreData(
    var channels: List<CommunityExploreChannelData>? = arrayListOf()
)
