package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/** An inline icon drawn centred on the text line, so a small badge sits level with the words. */
class MedalImageSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap) {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val metrics = paint.fontMetricsInt
        // Centre of the text between ascent and descent, measured from the baseline y.
        val centre = y + (metrics.descent + metrics.ascent) / 2
        canvas.save()
        canvas.translate(x, (centre - d.bounds.height() / 2).toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
