/*
 * Lists plot nodes vertically in a closable shelf. The PlotAdapter is made lazily on first use,
 * and intoPlotAction stores nothing itself but reads and writes the adapter's onNodeClick.
 * setupView flags the highlighted node, replaces the adapter's nodes, shows the view and reports
 * the exposure. close cancels primaryAnimator and hides the view.
 */
package dramero.world.android.viewmodel.botchat.plotshelf

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Analytics
import app.core.DispatchCallback
import app.core.MainThreadPoster
import app.core.PlotAdapter
import app.core.PlotNode
import app.core.ShelfRunnable as PlotShelfRunnable
import app.core.setVisible
import app.core.PlotTheaterShelfBinding
import app.core.setDebouncedClickListener
import dramero.world.android.network.datakt.PlotNodeType

class PlotTheaterShelfView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    lateinit var binding: PlotTheaterShelfBinding
    /**
     * lazy with the factory object builds one PlotAdapter on first access and returns that same
     * one afterwards.
     */
    private val adapterLazy = lazy(PlotTheaterShelfAdapterFactory)
    var primaryAnimator: ObjectAnimator? = null
    var secondaryAnimator: ObjectAnimator? = null
    private val adapter: PlotAdapter
        get() = adapterLazy.value
    /**
     * Setting this before onFinishInflate still reaches the list, because it creates the adapter
     * that is attached later.
     */
    var intoPlotAction: ((String, String, String, Int, PlotNodeType) -> Unit)?
        set(value) {
            adapter.onNodeClick = value
        }
        get() = adapter.onNodeClick

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PlotTheaterShelfBinding.bind(this)
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.plotRecycler.layoutManager = manager
        binding.plotRecycler.adapter = adapter
        binding.closeButton.setDebouncedClickListener(DispatchCallback(this, 1), null)
    }

    fun trackExposure() {
        Analytics.report(8, 7)
        // The report is sent first, then the PlotShelfRunnable built with this view and code 2 is
        // handed to MainThreadPoster.
        MainThreadPoster.post(PlotShelfRunnable(this, 2))
    }

    fun setPlots(plotList: List<PlotNode>) {
        // The list is cleared and refilled in place with the caller's PlotNode objects, so flags
        // set on them in setupView show in the rows, and notifyDataSetChanged redraws every row.
        adapter.nodes.clear()
        adapter.nodes.addAll(plotList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the character's dates and slides the shelf in; the date at defaultIndex, the one to
     * play next, is highlighted (-1 highlights none).
     */
    fun setupView(plotList: List<PlotNode>, avatarUrl: String, nickname: String, defaultIndex: Int) {
        // Example: four plots with defaultIndex 2 flag only the third, while -1 or any index past
        // the end leaves all of them unflagged. The caller's objects are changed.
        plotList.forEachIndexed { index, plot -> plot.isHighlighted = index == defaultIndex }
        setPlots(plotList)
        setVisible(true)
        trackExposure()
    }

    /** The close button. */
    fun onShowBot() {
        close()
    }

    fun close() {
        primaryAnimator?.cancel()
        setVisible(false)
    }

    private object PlotTheaterShelfAdapterFactory : () -> PlotAdapter {
        override fun invoke(): PlotAdapter = PlotAdapter()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun detachAllViewsFromParent() {
        super.detachAllViewsFromParent()
        // Both animators stop here, while close stops only primaryAnimator.
        primaryAnimator?.cancel()
        secondaryAnimator?.cancel()
    }
}
