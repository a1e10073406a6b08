/*
 * A fixed set of plot node kinds, each paired with its lowercase string value.
 */
package dramero.world.android.network.datakt

enum class PlotNodeType(var value: String)
{
	TextPlot("textPlot"),
	AudioPlot("audioPlot"),
	VideoPlot("videoPlot")
}
