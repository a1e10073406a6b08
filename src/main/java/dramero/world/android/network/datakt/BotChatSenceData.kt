/*
 * Mutable record of scene and plot values; all fields default to empty or zero, and backgroundUrl
 * alone is nullable, so only it can hold null.
 */
package dramero.world.android.network.datakt

data class BotChatSenceData(
    var desc: MutableList<String> = mutableListOf(),
    var consumeStatus: String = "",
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
    var startCoin: Long = 0
)
