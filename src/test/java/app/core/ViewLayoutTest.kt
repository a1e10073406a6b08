/*
 * Covers three layout rules: a two-child layout gives its second child the height the first
 * leaves, the adapter shows an empty row only while enabled, and GridSpacingDecoration splits
 * spacing in a two-column grid. Box asks for a fixed height that resolveSize fits to the spec, so
 * measured heights can be predicted.
 */
package app.core

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import v.VLinear_TwoChildBottomMeasureFirst

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewLayoutTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** A view that wants a fixed height. */
    private class Box(context: Context, private val wanted: Int) : View(context) {
        // resolveSize returns the spec size under EXACTLY, the smaller of wanted and the limit
        // under AT_MOST, and wanted under UNSPECIFIED.
        override fun onMeasure(w: Int, h: Int) = setMeasuredDimension(resolveSize(10, w), resolveSize(wanted, h))
    }

    @Test
    fun bottomChildTakesWhatTheTopChildLeaves() {
        val layout = VLinear_TwoChildBottomMeasureFirst(context, null)
        layout.layoutParams = ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.addView(Box(context, 300), LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT))
        layout.addView(Box(context, 50), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100))
        layout.measure(MeasureSpecs.exactly(200), MeasureSpecs.exactly(800))
        assertEquals(300, layout.getChildAt(0).measuredHeight)
        // 800 in total minus the first child's 300 leaves 500; the second child's requested 100
        // and wanted 50 do not decide its height.
        assertEquals(500, layout.getChildAt(1).measuredHeight)
        assertEquals(200, layout.getChildAt(1).measuredWidth)
    }

    private class Adapter : RecyclerAdapter<String, RecyclerView.ViewHolder>() {
        override fun convertItem(holder: RecyclerView.ViewHolder, position: Int, item: String?) {}
        override fun createItemViewHolder(context: Context, parent: ViewGroup) = object : RecyclerView.ViewHolder(View(context)) {}
    }

    @Test
    fun emptyRowStandsInForAnEmptyListOnlyWhileEnabled() {
        val adapter = Adapter()
        adapter.emptyView = View(context)
        assertEquals(0, adapter.itemCount)
        adapter.setEmptyViewEnabled(true)
        assertEquals(1, adapter.itemCount)
        // With no items and the empty view enabled, the single row reports the empty-view id as
        // its view type.
        assertEquals(R.id.BaseQuickAdapter_empty_view, adapter.getItemViewType(0))
        adapter.addAll(listOf("a", "b"))
        assertEquals(2, adapter.itemCount)
        // Once items exist, the empty row is gone: the count is the item count and the first row's
        // type is 0.
        assertEquals(0, adapter.getItemViewType(0))
    }

    @Test
    fun gridSpacingSplitsTheGapBetweenColumnsOnly() {
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = Adapter().also { it.addAll(listOf("a", "b", "c")) }
        list.measure(MeasureSpecs.exactly(400), MeasureSpecs.exactly(400))
        list.layout(0, 0, 400, 400)
        val decoration = GridSpacingDecoration(10)
        val offsets = (0 until 3).map { i ->
            Rect().also { decoration.getItemOffsets(it, list.getChildAt(i), list, RecyclerView.State()) }
        }
        // Spacing 10 over two columns gives the left column 5 on its right and the right column 5
        // on its left, so the gap between them totals 10 and the outer edges get nothing.
        assertEquals(Rect(0, 0, 5, 0), offsets[0])
        assertEquals(Rect(5, 0, 0, 0), offsets[1])
        // Item c starts the second row, so it also gets the full 10 on top; the first row gets no
        // top offset.
        assertEquals(Rect(0, 10, 5, 0), offsets[2])
    }
}
