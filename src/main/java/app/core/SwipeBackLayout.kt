/*
 * Wraps one content view in a frame that takes over horizontal swipes starting within about 30 dp
 * of the left or right edge. During the drag it moves an overlay SwipeArrowView. On release past
 * SwipeArrowView.HALF_OFFSET, it calls the callback's destroy(). onInterceptTouchEvent records the
 * down position and edge flags, and onTouchEvent reads them, so each gesture's down event must
 * pass through interception first.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.roundToInt

class SwipeBackLayout constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val shadowView: SwipeArrowView = SwipeArrowView(context)
    private var backListener: SwipeBackCallback? = null
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var swipeFromLeftEdge = false
    private var swipeFromRightEdge = false

    var supportSwipeBack: Boolean = true

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val edgeSizePx: Int

    init {
        edgeSizePx = try {
            TypedValue
                .applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    30f,
                    context.resources.displayMetrics
                )
                .roundToInt()
        }catch (e: Exception){
            // If converting 30 dp fails, a fixed 100 px edge width is used instead.
            100
        }
    }

    /**
     * Clears earlier children, and adds the overlay after the content so it draws on top. The
     * callback is only set here; until then, a completed swipe does nothing.
     */
    fun setContentView(view: View?, params: ViewGroup.LayoutParams?, callback: SwipeBackCallback?) {
        if (childCount > 0) {
            removeAllViews()
        }
        if(params != null) {
            addView(view, params)
        }else{
            addView(view)
        }
        addView(shadowView)
        backListener = callback
    }

    fun resetShadow() {
        shadowView.updatePosition(0.0f, 0.0f, null)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        //如果 app 不支持侧滑
        if (!supportSwipeBack) {
            resetShadow()
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                resetShadow()
                downX = event.x
                downY = event.y

                swipeFromLeftEdge   = event.x < edgeSizePx
                // The right edge is measured against SwipeArrowView.SCREEN_WIDTH, not this
                // layout's width: with 1080 and an 83 px edge, x above 997 counts.
                swipeFromRightEdge = event.x > SwipeArrowView.SCREEN_WIDTH - edgeSizePx
                // Not intercepting the down lets child views receive it normally.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val swipeDX = abs(event.x - downX)
                val swipeDY = abs(event.y - downY)

                //仅处理从左，右两端有滑动
                return if ((swipeFromLeftEdge || swipeFromRightEdge) && swipeDX > touchSlop && swipeDX > swipeDY) {
                    true
                } else {
                    false
                }
            }
        }

        return false
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                if ((swipeFromLeftEdge || swipeFromRightEdge)) {
                    // The offset is signed relative to the down point, and the third argument
                    // tells the arrow which edge the swipe began at.
                    shadowView.updatePosition(event.x - downX, event.y, swipeFromLeftEdge)
                }
                return (swipeFromLeftEdge || swipeFromRightEdge)
            }
            MotionEvent.ACTION_UP -> {
                // swipeOffset holds the overlay state left by the last move; the overlay is reset
                // whether or not the callback fires.
                if (shadowView.swipeOffset > SwipeArrowView.HALF_OFFSET) {
                    backListener?.destroy()
                }
                resetShadow()
            }
        }
        // Returning true during an edge swipe keeps the gesture's later events coming to this
        // view.
        return swipeFromLeftEdge || swipeFromRightEdge
    }
}
