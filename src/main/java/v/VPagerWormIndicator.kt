package v

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.core.DimenUtils

/**
 * A row of count dots with a "worm" over the current one. While offset runs from 0 to 1 the worm
 * stretches to the next dot (first half) and then pulls its tail after it (second half).
 * currentItem starts at -1: no dot is current until the first gotoNext or scrollToItem.
 */
class VPagerWormIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var count = 0
    var currentItem = -1
    private var offset = 0f

    private val dotSize = DimenUtils.dp(8).toFloat()
    private val spacing = DimenUtils.dp(8).toFloat()
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66FFFFFF }
    private val wormPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()

    fun setCount(count: Int) {
        this.count = count
        requestLayout()
        invalidate()
    }

    fun gotoNext() = scrollToItem(currentItem + 1, 0f)

    /** Puts the worm at position, moved offset (0..1) of the way towards the next dot. */
    fun scrollToItem(position: Int, offset: Float) {
        currentItem = position
        this.offset = offset
        invalidate()
    }

    fun updateIndicator(position: Int, offset: Float) = scrollToItem(position, offset)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count > 0) count * dotSize + (count - 1) * spacing else 0f
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotSize.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    private fun dotLeft(index: Int) = paddingLeft + index * (dotSize + spacing)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = paddingTop.toFloat()
        val radius = dotSize / 2
        for (i in 0 until count) {
            canvas.drawCircle(dotLeft(i) + radius, top + radius, radius, dotPaint)
        }
        if (currentItem !in 0 until count) return
        val step = dotSize + spacing
        val head = dotLeft(currentItem) + dotSize + step * minOf(offset * 2, 1f)
        val tail = dotLeft(currentItem) + step * maxOf(offset * 2 - 1, 0f)
        rect.set(tail, top, head, top + dotSize)
        canvas.drawRoundRect(rect, radius, radius, wormPaint)
    }
}
