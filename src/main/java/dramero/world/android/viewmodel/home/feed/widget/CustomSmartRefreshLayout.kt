/*
 * Draws a translucent mask drawable behind the pull-to-refresh header, sized to the part of the
 * header that is currently shown. Only `drawChild` does work. When the child being drawn is the
 * header, it works out the mask's bottom edge from the header's spinner style, paints the drawable
 * across the full width, and then lets the parent draw the header on top of it. Other children are
 * drawn unchanged.
 */
package dramero.world.android.viewmodel.home.feed.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlin.math.max

import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper

import meow.world.hello.R

class CustomSmartRefreshLayout : SmartRefreshLayout {

    /**
     * Loaded once during construction. Both uses are null-safe, so if the drawable cannot be
     * loaded the header is drawn without a mask.
     */
    private var testDrawable: Drawable? = null

    /**
     * Delegates to the two-argument constructor so that `initView` runs whichever constructor is
     * used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        testDrawable = ContextCompat.getDrawable(context, R.drawable.common_mask_03030e_80_to_0)
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        if (child == null) {
            return super.drawChild(canvas, child, drawingTime)
        }
        var contentView: View? = null
        mRefreshContent?.let {
            contentView = (it as RefreshContentWrapper).view
        }
        contentView?.let { view ->
            val top = view.top + view.paddingTop + mSpinner
            // The lower of the content's visible top and the header's top. For example, with the
            // content at top 0, no padding, mSpinner 120 and child.top -200, rTop is 120.
            val rTop = max(top.toDouble(), child.top.toDouble()).toInt()
            if (mRefreshHeader != null
                    && mRefreshHeader?.view === child) {
                // Returning true without calling super skips both the mask and the header itself,
                // so a disabled header is never painted.
                if (!isEnableRefreshOrLoadMore(mEnableRefresh)//开启下拉刷新
                        || !mEnablePreviewInEditMode && isInEditMode) { //不是编辑模式（预览模式）
                    return true
                }
                val lRefreshHeader = requireNotNull(mRefreshHeader)
                var headerHeight: Int
                // Scaling styles use the header's own bottom. Translate adds the current spinner
                // offset to the laid-out bottom. Every other style stops the mask at rTop.
                if (lRefreshHeader.spinnerStyle.scale) {
                    headerHeight = child.bottom

                } else if (lRefreshHeader.spinnerStyle == SpinnerStyle.Translate) {
                    headerHeight = child.bottom + mSpinner
                } else {
                    headerHeight = rTop
                }

                // Mask drawn from the header's top down to the computed bottom
                canvas.save()
                // The mask runs from the header's top to headerHeight and spans the layout's full
                // width. It is drawn before super.drawChild, so the header appears above it.
                testDrawable?.setBounds(0, child.top, width, headerHeight)
                testDrawable?.draw(canvas)
                canvas.restore()

            }
        }
        return super.drawChild(canvas, child, drawingTime)
    }
}
