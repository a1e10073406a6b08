/*
 * Per-plot display config: one background URL plus nullable scene and author URL lists, empty by
 * default.
 */
package dramero.world.android.network.datakt

data class ChatPlotItemConfig(var plotId: String = "",
                              var backgroundUrl: String = "",
                              var sceneUrl:List<String>?  = ArrayList(),
                              var authorUrl: List<String>? = ArrayList())
