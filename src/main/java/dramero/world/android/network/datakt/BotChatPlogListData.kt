/*
 * Wraps a mutable list of BotChatSenceData plot entries that starts empty instead of null.
 */
package dramero.world.android.network.datakt

data class BotChatPlogListData(
    var plotInfo: MutableList<BotChatSenceData> = mutableListOf(),
)
