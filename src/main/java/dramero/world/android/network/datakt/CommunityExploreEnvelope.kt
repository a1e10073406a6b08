/*
 * Envelope whose data defaults to an empty CommunityExploreData instead of null, though it stays
 * nullable.
 */
package dramero.world.android.network.datakt

data class CommunityExploreEnvelope(
    var meta: Meta? = null,
    var data: CommunityExploreData? = CommunityExploreData()
)
