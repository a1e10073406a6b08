/*
 * Pairs an optional Meta with non-null plot list data that defaults to an empty
 * BotChatPlogListData.
 */
package dramero.world.android.network.datakt

data class BotChatPlotListEnvelope(
    var meta: Meta? = null,
    var data: BotChatPlogListData = BotChatPlogListData(),
)
