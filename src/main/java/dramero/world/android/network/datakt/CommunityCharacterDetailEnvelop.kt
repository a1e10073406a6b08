/*
 * Mutable holder pairing nullable meta with nullable character-detail data, both defaulting to
 * null.
 */
package dramero.world.android.network.datakt

data class CommunityCharacterDetailEnvelop(
    var meta: Meta? = null,
    var data: CommunityCharacterDetailData? = null
)
