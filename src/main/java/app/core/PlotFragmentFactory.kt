/*
 * Builds the fragment for a plot node. The node's type is set first so that the parcelled node
 * carries it, and the origin, character id and node are passed as fragment arguments.
 */
package app.core

import android.os.Bundle
import dramero.world.android.network.datakt.ChatPlotDetailData
import dramero.world.android.network.datakt.PlotNodeType

fun createPlotFragment(
    type: PlotNodeType,
    plotNode: ChatPlotDetailData,
    from: Int,
    characterId: String
): ActFragment {
    // Changes the caller's plotNode in place.
    plotNode.plotNodeType = type
    val fragment = when (type) {
        // Only TextPlot uses ChoicePresenter; every other type shares PlotTheaterFragment.
        PlotNodeType.TextPlot -> ChoicePresenter()
        else -> PlotTheaterFragment()
    }
    fragment.arguments = (Bundle().apply {
        putInt("plot_from", from)
        putString("plot_characterId", characterId)
        putParcelable("plot_into_info", plotNode)
    })
    return fragment
}
