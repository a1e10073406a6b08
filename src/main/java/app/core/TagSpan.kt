/*
 * Replaces a range of text with one drawn tag box. getSize reserves the tag's width and widens the
 * line's font metrics so the box fits. draw then paints the box centred in the line and the text
 * centred in the box. Both use the same enlarged text paint, so the reserved width matches the
 * drawn box.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws text as a tag: a rounded box of height px in bgColor with a borderColor outline, the
 * text in textColor and textSize px, corners of radius px; index is the tag's place in its row.
 */
class TagSpan(
    context: Context,
    private val text: String,
    private val textColor: Int,
    private val bgColor: Int,
    private val borderColor: Int,
    private val index: Int,
    private val height: Int,
    private val textSize: Int,
    private val radius: Int,
) : ReplacementSpan() {
    /**
     * Both are density-scaled pixels. padding sits inside the box on each side; gap only follows
     * the box, as space before the next tag.
     */
    private val padding = context.resources.displayMetrics.density * 6
    private val gap = context.resources.displayMetrics.density * 4

    private fun textPaint(paint: Paint) = Paint(paint).apply {
        textSize = this@TagSpan.textSize.toFloat()
        isAntiAlias = true
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            val metrics = paint.fontMetricsInt
            // The height the box needs beyond the font is split above and below. For example,
            // height 60 with ascent -40 and descent 10 gives (60-50)/2 = 5, so ascent becomes -45
            // and descent 15. A box shorter than the font adds nothing.
            val extra = (height - (metrics.descent - metrics.ascent)).coerceAtLeast(0) / 2
            fm.ascent = metrics.ascent - extra
            fm.descent = metrics.descent + extra
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return (textPaint(paint).measureText(this.text) + padding * 2 + gap).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val tp = textPaint(paint)
        val width = tp.measureText(this.text) + padding * 2
        val boxTop = (top + bottom - height) / 2f
        val box = RectF(x, boxTop, x + width, boxTop + height)
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bgColor; style = Paint.Style.FILL }
        canvas.drawRoundRect(box, radius.toFloat(), radius.toFloat(), fill)
        val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = borderColor; style = Paint.Style.STROKE; strokeWidth = 1f }
        canvas.drawRoundRect(box, radius.toFloat(), radius.toFloat(), stroke)
        tp.color = textColor
        // Shifts the baseline so the span from ascent to descent is centred on the box's middle.
        val baseline = box.centerY() - (tp.descent() + tp.ascent()) / 2
        canvas.drawText(this.text, x + padding, baseline, tp)
    }
}
