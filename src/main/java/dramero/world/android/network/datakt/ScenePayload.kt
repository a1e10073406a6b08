/*
 * Mutable holder for a scene's data; every field has a default, so an instance can be built empty
 * and filled later.
 */
package dramero.world.android.network.datakt

data class ScenePayload(
    var desc: MutableList<String> = mutableListOf(),
    var consume: SceneConsume = SceneConsume(),
    var url: String = "",
    var duration: Int = 0,
    var startTime: Long = 0,
    var nodeInfo: MutableList<SceneNodeInfo> = mutableListOf(),
    var plotId: String = "",
    var plotTitle: String = "",
    var plotDesc: String = "",
    var backgroundUrl: String? = "",
    var restartCoin: Long = 0,
    var plotType: String = "",
    var lockStatus: String = "",
    var startCoin: Long = 0,
)
