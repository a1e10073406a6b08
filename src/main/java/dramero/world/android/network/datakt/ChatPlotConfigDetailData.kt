/*
 * Wraps a nullable list of plot item configs that starts empty rather than null.
 */
package dramero.world.android.network.datakt

data class ChatPlotConfigDetailData(
    var plotInfo: MutableList<ChatPlotItemConfig>? = ArrayList()
)
