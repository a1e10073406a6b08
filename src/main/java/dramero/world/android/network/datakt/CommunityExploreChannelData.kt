/*
 * Pairs one optional explore channel with its optional character list, both defaulting to null.
 */
package dramero.world.android.network.datakt

data class CommunityExploreChannelData(
    var channel: ExploreChannel? = null,
    var characters: List<Character>? = null
)
