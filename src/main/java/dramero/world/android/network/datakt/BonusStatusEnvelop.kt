/*
 * Pairs an optional Meta with an optional list of BonusStatus entries.
 */
package dramero.world.android.network.datakt

data class BonusStatusEnvelop(
    var meta: Meta? = null,
    var data: List<BonusStatus>? = null
)
