/*
 * RecyclerView that hides its content above a horizontal line, middle, and animates that edge.
 * draw renders into an offscreen layer and erases the band above animatedOffset. Each frame it
 * moves animatedOffset one fadeDistance step toward middle and invalidates until the two match.
 * Once settled with middle non-zero, it fades a 40dp band below middle through a gradient.
 */
package dramero.world.android.viewmodel.botchat.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.core.dp

class ChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    /**
     * Raw screen coordinates of the latest ACTION_DOWN, stored before the event is dispatched.
     */
    var lastDownX: Float = 0f
    var lastDownY: Float = 0f
    var middle: Float = 0f
        set(value) {
            if (field == value) return
            // A smaller middle restarts the animation from the old value, so the erased band
            // shrinks. A larger one restarts from 0, so the band grows from the top.
            if (field > value) {
                scrollingDown = true
                animatedOffset = field
            } else {
                scrollingDown = false
                animatedOffset = 0f
            }
            field = value
            invalidate()
        }
    private var scrollingDown = true
    private var animatedOffset: Float = 0f
    private val paintLazy = lazy(PaintFactory)
    private val paint: Paint
        get() = paintLazy.value
    var fadeDistance = 20f.dp

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        // Without this, a ViewGroup's draw can be skipped and the masking below would never run.
        setWillNotDraw(false)
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownX = motionEvent.rawX
                lastDownY = motionEvent.rawY
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun draw(canvas: Canvas) {
        // The layer confines DST_OUT and DST_IN to this view's pixels, and restore composites it
        // back.
        canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.draw(canvas)
        // Example: middle going from 0 to 100 with fadeDistance 20 moves the offset through 20,
        // 40, 60, 80 and then 100, one value per frame. With middle 90 it reaches 100 for one
        // frame before settling at 90.
        animatedOffset =
            if (scrollingDown)
                if (animatedOffset <= middle) middle
                else animatedOffset - fadeDistance
            else
                if (animatedOffset >= middle) middle
                else animatedOffset + fadeDistance
        // erase everything above the current offset
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawRect(0f, 0f, width.toFloat(), animatedOffset, paint)

        if (animatedOffset == middle && middle != 0f) {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            paint.shader = LinearGradient(
                0f,
                middle,
                0f,
                middle + 40f.dp,
                Color.parseColor("#00FFFFFF"),
                Color.parseColor("#FF737373"),
                Shader.TileMode.CLAMP
            )
            canvas.drawRect(0f, middle, width.toFloat(), middle + 40f.dp, paint)
            paint.shader = null
        }
        canvas.restore()
        if (animatedOffset != middle) {
            invalidate()
        }
    }

    private object PaintFactory : () -> Paint {
        override fun invoke(): Paint = Paint()
    }
}
