/*
 * Pairs response metadata, which may be null, with plot config detail data.
 */
package dramero.world.android.network.datakt

data class ChatPlotDetailEnvelope(
    var meta: Meta? = null,
    var data: ChatPlotConfigDetailData = ChatPlotConfigDetailData()
)
