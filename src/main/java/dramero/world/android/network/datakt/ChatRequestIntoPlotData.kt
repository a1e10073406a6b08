/*
 * Holds the fields sent to enter a plot, each defaulting to an empty string.
 */
package dramero.world.android.network.datakt

data class ChatRequestIntoPlotData(
  var playId: String = "",
  var plotId: String = "",
  var sceneToken: String = "",
  var intoStatus: String = "",
  var consumeType: String = ""
)
