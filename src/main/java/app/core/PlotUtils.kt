package app.core

import dramero.world.android.network.datakt.ChatPlotDetailData

/**
 * Maps the plot details that the server sends to the chat's plot nodes. The internals that shared
 * this class stand in PlotUtilsInternals.
 */
class PlotUtils {
    companion object {
        /**
         * An unknown type gives null. A missing payload gives an empty string or an empty list.
         * terminalNode ignores the data.
         */
        @JvmStatic
        fun toPlotNode(data: ChatPlotDetailData): PlotNode2? = when (data.type) {
            "textNode" -> PlotTextNode(data.authorUrl, data.sceneUrl, data.token, data.payload?.desc ?: "")
            "choiceNode" -> PlotChoiceNode(data.authorUrl, data.sceneUrl, data.token, data.payload?.nodeInfo
                    ?: arrayListOf())
            "terminalNode" -> PlotImageNode()
            "asideNode" -> PlotAsideNode(data.authorUrl, data.sceneUrl, data.token, data.payload?.desc ?: "")
            "audioNode" -> AudioItem(data.token, data.payload?.url ?: "")
            else -> null
        }
    }
}
