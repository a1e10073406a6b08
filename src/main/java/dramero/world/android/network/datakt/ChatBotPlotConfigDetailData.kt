/*
 * Wraps one nullable plot config, which defaults to an empty ChatPlotItemConfig.
 */
package dramero.world.android.network.datakt

data class ChatBotPlotConfigDetailData(var plotInfo: ChatPlotItemConfig? = ChatPlotItemConfig())
