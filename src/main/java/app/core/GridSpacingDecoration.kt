package app.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacing pixels between the columns and rows of a grid, none at its outer edges. Without a
 * span count the grid's own (GridLayoutManager) is used.
 */
class GridSpacingDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    constructor(spacing: Int) : this(0, spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spans = if (spanCount > 0) spanCount else (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spans
        // Each column gives up the same share, e.g. 2 columns and 10px: 0|5 and 5|0.
        outRect.left = column * spacing / spans
        outRect.right = spacing - (column + 1) * spacing / spans
        outRect.top = if (position >= spans) spacing else 0
    }
}
