/*
 * A ScrollView that hides the soft keyboard while the user scrolls a prompt screen. It swallows
 * exceptions from touch dispatch and interception. An optional TouchInterceptor can veto
 * interception so a child keeps its gesture. Setting that interceptor records the summed offsets
 * of the views between it and this scroll view.
 */
package v

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import app.core.UGCPromptCallback
import app.core.ViewHelper
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

open class VScroll : ScrollView {
    var totalScrollX = 0
    var totalScrollY = 0
    var touchInterceptor: TouchInterceptor? = null
    var scrollListener: ScrollListener? = null

    init {
        // On devices ViewHelper marks as legacy, overscroll effects are turned off for this view.
        if (ViewHelper.isLegacyDevice) {
            this.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Any scrollListener set here must be a UGCPromptCallback whose activity is a
     * UGCCreatePromptAct, because it is cast unchecked. The keyboard is hidden only while it is
     * visible and a focused EditText holds focus.
     */
    public final override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        val scrollListener = this.scrollListener
        if (scrollListener != null) {
            val act: UGCCreatePromptAct = (scrollListener as UGCPromptCallback).activity as UGCCreatePromptAct
            if (act.keyboardVisible) {
                if (act.currentFocus is EditText) {
                    val currentFocus = act.currentFocus
                    if (currentFocus != null && currentFocus.isFocused) {
                        act.hideKeyboard()
                    }
                }
            }
        }
        super.onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * An exception from the default dispatch is treated as the event not being handled.
     */
    final override fun dispatchTouchEvent(event: MotionEvent?): Boolean = try {
        super.dispatchTouchEvent(event)
    } catch (e: Exception) {
        false
    }

    /**
     * With no interceptor set, this is plain ScrollView behaviour. When shouldIntercept returns
     * true, the scroll view refuses the gesture so the child receives it.
     */
    final override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (this.touchInterceptor == null) {
            return super.onInterceptTouchEvent(event)
        }
        val motionX = event!!.x
        val scrollX = this.scrollX
        val motionY = event.y
        val scrollY = this.scrollY
        val touchInterceptor = this.touchInterceptor
        if (touchInterceptor!!.shouldIntercept()) {
            return false
        }
        return try {
            super.onInterceptTouchEvent(event)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Passing null clears only the interceptor; the totals keep their last values. A non-null
     * interceptor must be a View nested inside this scroll view for the upward walk to reach it.
     */
    public fun setInterceptTouchEvent(interceptor: TouchInterceptor?) {
        if (interceptor == null) {
            this.touchInterceptor = null
            return
        }
        this.touchInterceptor = interceptor
        this.totalScrollX = 0
        this.totalScrollY = 0
        // Accumulate the offsets of the interceptor's ancestors up to this scroll view
        var view: View? = interceptor as View
        // Only the ancestors are summed, not the interceptor itself. For example, take an
        // interceptor inside a layout that sits directly in this view at left 10, top 200,
        // unscrolled. One step gives totalScrollX 10 and totalScrollY 200, and then the walk
        // stops.
        while (view!!.parent !== this) {
            view = view.parent as View
            val previousX = this.totalScrollX
            val left = view.left
            this.totalScrollX =
                previousX + (left + view.scrollX)
            val previousY = this.totalScrollY
            val top: Int = view.top
            this.totalScrollY =
                previousY + (top + view.scrollY)
        }
    }

    public interface ScrollListener
    public interface TouchInterceptor {
        public abstract fun shouldIntercept(): Boolean
    }
}
