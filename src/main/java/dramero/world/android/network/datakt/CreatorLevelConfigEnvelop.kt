/*
 * Pairs a Meta value with a nullable list of CreatorLevelConfig entries, which is null by default.
 */
package dramero.world.android.network.datakt

data class CreatorLevelConfigEnvelop(
    var meta: Meta?,
    var data: List<CreatorLevelConfig>? = null
)
