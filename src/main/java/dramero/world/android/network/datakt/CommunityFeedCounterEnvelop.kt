/*
 * Pairs nullable meta with nullable feed-counter data, both defaulting to null.
 */
package dramero.world.android.network.datakt

data class CommunityFeedCounterEnvelop(
    var meta: Meta? = null,
    var data: CommunityFeedCounterData? = null
)
