package dramero.world.android.dramero_common.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import dramero.world.android.dramero_common.banner.config.IndicatorConfig

/** A row of dots under a banner, one per page; the current page's dot is white, the others grey. */
class CircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val indicatorConfig = IndicatorConfig()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var current = 0

    /** Shows count dots with the one at position marked. */
    fun onPageChanged(count: Int, position: Int) {
        this.count = count
        current = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A single page shows no dots.
        if (count <= 1) return
        val size = indicatorConfig.indicatorSize.toFloat()
        val total = count * size + (count - 1) * indicatorConfig.indicatorSpace
        var x = (width - total) / 2 + size / 2
        for (i in 0 until count) {
            paint.color = if (i == current) Color.WHITE else Color.GRAY
            canvas.drawCircle(x, height / 2f, size / 2, paint)
            x += size + indicatorConfig.indicatorSpace
        }
    }
}
