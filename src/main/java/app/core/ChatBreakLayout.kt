package app.core

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller
import kotlin.math.abs

/**
 * A list row that slides sideways: its first child fills the row and the children after it lie to
 * its right, shown when the row is swiped left (RIGHTOPEN). Only one row of the app stays open: the
 * open row and its state are kept in the companion.
 */
open class ChatBreakLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        /** The row that was last swiped, and its state. */
        @JvmField
        var viewCache: ChatBreakLayout? = null

        @JvmField
        var stateCache: ScrollState? = null

        /** The row that is open now, and how. */
        @JvmField
        var openedView: ChatBreakLayout? = null

        @JvmField
        var openState: ScrollState? = null

        @JvmStatic
        fun getViewCache(): ChatBreakLayout? = viewCache
    }

    /** Whether a swipe to the right may open a menu on the left; rows have none unless set. */
    var canRightSwipe = false

    var scroller: Scroller? = Scroller(context)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var downScrollX = 0
    private var dragging = false

    private val menuWidth: Int
        get() {
            var width = 0
            for (i in 1 until childCount) width += getChildAt(i).measuredWidth
            return width
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var x = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(x, paddingTop, x + child.measuredWidth, paddingTop + child.measuredHeight)
            x += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                downScrollX = scrollX
                dragging = false
                val open = openedView
                if (open != null && open !== this) open.close()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                if (dx > touchSlop && dx > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                val min = if (canRightSwipe) -menuWidth else 0
                val target = (downScrollX + (downX - ev.x)).toInt().coerceIn(min, menuWidth)
                scrollTo(target, 0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (scrollX > menuWidth / 2) {
                    settle(menuWidth, ScrollState.RIGHTOPEN)
                } else if (canRightSwipe && scrollX < -menuWidth / 2) {
                    settle(-menuWidth, ScrollState.LEFTOPEN)
                } else {
                    close()
                }
            }
        }
        return true
    }

    private fun settle(toX: Int, state: ScrollState) {
        scroller?.startScroll(scrollX, 0, toX - scrollX, 0)
        invalidate()
        viewCache = this
        stateCache = state
        if (state == ScrollState.CLOSE) {
            if (openedView === this) {
                openedView = null
                openState = null
            }
        } else {
            openedView = this
            openState = state
        }
    }

    /** Slides the row back to closed. */
    fun close() = settle(0, ScrollState.CLOSE)

    override fun computeScroll() {
        val s = scroller ?: return
        if (s.computeScrollOffset()) {
            scrollTo(s.currX, s.currY)
            postInvalidateOnAnimation()
        }
    }
}
