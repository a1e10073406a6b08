/*
 * Pairs optional meta with plot detail data, which defaults to an empty instance.
 */
package dramero.world.android.network.datakt

data class ChatBotPlotDetailEnvelope(var meta: Meta? = null,
                                     var data: ChatBotPlotConfigDetailData = ChatBotPlotConfigDetailData())
