/*
 * Mutable string holder whose fields default to empty, except intoSource, a val fixed at chatBot
 * unless passed in.
 */
package dramero.world.android.network.datakt

data class BotChatRequestIntoPlotData(
    var playId: String = "",
    var plotId: String = "",
    var characterId: String = "",
    var intoStatus: String = "",
    var consumeType: String = "",
    val intoSource: String = "chatBot"
)
