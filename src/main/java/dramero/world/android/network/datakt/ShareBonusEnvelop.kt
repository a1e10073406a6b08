/*
 * Pairs response metadata with an optional share bonus status payload.
 */
package dramero.world.android.network.datakt

data class ShareBonusEnvelop(
    var meta: Meta? = null,
    var data: ShareBonusStatus? = null
)
