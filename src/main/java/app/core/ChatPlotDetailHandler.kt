/*
 * Passes each plot detail result, null included, straight to the fragment's plot node rendering.
 */
package app.core

import dramero.world.android.network.datakt.ChatPlotDetailData

class ChatPlotDetailHandler(private val fragment: PlotTheaterFragment) : 
    Function1<ChatPlotDetailData?, Unit> {
    override fun invoke(it: ChatPlotDetailData?) { fragment.renderPlotNode(it) }
}
