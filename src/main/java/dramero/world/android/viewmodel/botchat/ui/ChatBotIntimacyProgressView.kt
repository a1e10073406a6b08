/*
 * Draws a vertical rounded bar whose filled part grows from the bottom in proportion to progress,
 * read as a percentage. Setting progress stores the ratio and redraws.
 */
package dramero.world.android.viewmodel.botchat.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ChatBotIntimacyProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {
    var progress = 0
        set(value) {
            field = value
            // Float division: progress 25 gives 0.25.
            progressRatio = value.toFloat() / 100
            invalidate()
        }
    private val trackColor = Color.parseColor("#80434360")
    private val progressColor = Color.parseColor("#FFFC05A9")
    private val paint = Paint()
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var progressRatio = progress.toFloat() / 100

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // draw track
        paint.color = trackColor
        paint.strokeWidth = viewWidth
        // A corner radius of half the width rounds both ends fully on a bar that is taller than it
        // is wide.
        canvas.drawRoundRect(
            0f,
            0f,
            viewWidth,
            viewHeight,
            viewWidth/2,
            viewWidth/2,
            paint
        )
        // Zero progress draws the track alone.
        if (progressRatio != 0f) {
            // draw progress
            paint.color = progressColor
            canvas.drawRoundRect(
                0f,
                viewHeight - progressRatio * viewHeight,
                viewWidth,
                viewHeight,
                viewWidth/2,
                viewWidth/2,
                paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Until the first size change both are 0, so draw paints nothing visible.
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
    }
}
