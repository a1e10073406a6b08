/*
 * A frame layout that, after drawing its children, paints a nine-patch shadow in a strip just
 * above the top edge of its clip bounds, so the shadow sits outside the view's own area. The
 * drawable is loaded once at construction and given new bounds on each draw.
 */
package dramero.world.android.viewmodel.messagebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.NinePatchDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import meow.world.hello.R

class KeyboardFrameWithShadowOutside(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    lateinit var shadow: NinePatchDrawable

    init {
        shadow = resources.getDrawable(R.drawable.messages_bar_shadow) as NinePatchDrawable
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val clipBounds = canvas.clipBounds
        val left = clipBounds.left
        val top = clipBounds.top
        val right = clipBounds.right
        val bottom = clipBounds.top
        // For a clip top of 0 and a shadow 12 px tall, the bounds run from y -12 to y 0 and span
        // the clip's full width.
        shadow.setBounds(left, top - shadow.intrinsicHeight, right, bottom)
        shadow.draw(canvas)
    }
}
