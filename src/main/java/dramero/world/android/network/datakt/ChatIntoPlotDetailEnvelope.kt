/*
 * Wraps a nullable Meta, while data defaults to a new ChatPlotDetailData instead of null.
 */
package dramero.world.android.network.datakt

data class ChatIntoPlotDetailEnvelope(
	var meta: Meta? = null,
	var data: ChatPlotDetailData? = ChatPlotDetailData()
)
