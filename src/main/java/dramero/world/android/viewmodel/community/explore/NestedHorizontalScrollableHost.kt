/*
 * Lets a scrollable first child sit inside a ViewPager2 without the pager taking its drags. On
 * each intercepted event it finds the nearest ViewPager2 ancestor and checks whether the child can
 * scroll along the pager's axis at all. If so, it toggles requestDisallowInterceptTouchEvent on
 * its parent. ACTION_DOWN records the start point, ACTION_MOVE classifies the drag against the
 * touch slop, and ACTION_UP and ACTION_CANCEL release the block. It always returns the FrameLayout
 * result, so it only steers its ancestors and never takes the events itself.
 */
package dramero.world.android.viewmodel.community.explore

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

open class NestedHorizontalScrollableHost(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * These are view-local coordinates recorded on ACTION_DOWN and used to measure the drag on
     * each ACTION_MOVE.
     */
    private var startX = 0f
    private var startY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Only the first child is consulted. With no child every scroll check returns false.
     */
    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null
    
    /**
     * Walks every ancestor, not just the direct parent, and returns the first ViewPager2 it finds.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null) {
            if (v is ViewPager2) return v
            v = v.parent as? View
        }
        return null
    }

    /**
     * Example: a finger moving right gives deltaDragPos +20, so direction is -1, which asks
     * whether the child can scroll toward its start. Any orientation other than horizontal or
     * vertical throws.
     */
    private fun canScrollInOrientation(orientation: Int, deltaDragPos: Float): Boolean {
        // Content scrolls opposite to the drag, hence the negated sign
        val direction = -Math.signum(deltaDragPos).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL ->
                getChild()?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL ->
                getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val parentPager = getParentViewPager() ?: return super.onInterceptTouchEvent(e)
        val pagerOrientation = parentPager.orientation
        // Probing with -1 and +1 tests both directions. If the child can scroll in neither, the
        // host steps aside entirely.
        val navigationEnabled = canScrollInOrientation(pagerOrientation, -1f) || canScrollInOrientation(pagerOrientation, 1f)
        if (!navigationEnabled) return super.onInterceptTouchEvent(e)

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                // Blocks ancestor interception until the drag shows its direction. The request
                // propagates up through each ViewGroup to the pager.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                val isHorizontalPager = pagerOrientation == ViewPager2.ORIENTATION_HORIZONTAL
                // The cross-axis movement is halved. For a horizontal pager with dx=30 and dy=50,
                // horizontal is 30 and vertical is 25, so the drag counts as horizontal.
                val verticalWeight = if (isHorizontalPager) 0.5f else 1f
                val horizontalWeight = if (isHorizontalPager) 1f else 0.5f
                val horizontalDrag = abs(dx) * horizontalWeight
                val verticalDrag = abs(dy) * verticalWeight
                if (horizontalDrag > touchSlop || verticalDrag > touchSlop) {
                    // This is true when the dominant drag runs across the pager's axis. Releasing
                    // then lets an ancestor, such as a list scrolling the other way, take the
                    // gesture.
                    if (isHorizontalPager == (verticalDrag > horizontalDrag)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Along the pager's axis, the child keeps the gesture while it can still
                        // scroll that way. Otherwise the pager gets it and can turn the page.
                        if (canScrollInOrientation(pagerOrientation, if (isHorizontalPager) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                } else {
                    // While the movement is still under the slop, keep ancestors blocked.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
