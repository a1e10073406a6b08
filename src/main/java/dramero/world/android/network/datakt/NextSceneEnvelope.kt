/*
 * Pairs optional meta and scene data; both stay null until assigned.
 */
package dramero.world.android.network.datakt

data class NextSceneEnvelope(
    var meta: Meta? = null,
    var data: NextSceneData? = null
)
