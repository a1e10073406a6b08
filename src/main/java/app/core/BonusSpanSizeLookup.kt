package app.core

import androidx.recyclerview.widget.GridLayoutManager

/** Spans of the daily bonus grid (three columns): the first six days take one column, the last day a whole row. */
class BonusSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position < 6) 1 else 3
}
