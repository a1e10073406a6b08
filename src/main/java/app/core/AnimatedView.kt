package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A card of a CardStackView that the user drags aside. While it is dragged onSwipe reports how
 * far (-1 left .. 1 right); let go past a third of its width, or swiped by the stack, it flies out
 * and the stack is told, otherwise it springs back.
 */
open class AnimatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Direction { LEFT, RIGHT, UP }

    companion object {
        /** swipeState values: any swipe allowed, or the like (right) or pass (left) side blocked. */
        const val STATE_NORMAL = 0
        const val STATE_NO_LIKE = 1
        const val STATE_NO_PASS = 2
    }

    var swipeState = STATE_NORMAL
    var isTopCard = false
    var animating = false
    var released = false
    var dragState = 0
    var swipeStartTime = 0L

    /** The scale and lift that the stack gives a card below the top one. */
    var scaleTarget = 1f
    var translationOffset = 0f
    var baseScale = 1f
    var baseTranslationY = 0f

    private var downX = 0f
    private var downY = 0f

    fun setBasedScale(scale: Float) {
        baseScale = scale
        scaleX = scaleTarget
        scaleY = scaleTarget
    }

    fun setBasedTranslationY(y: Float) {
        baseTranslationY = y
        translationY = y + translationOffset
    }

    /** How far the card is dragged, from -1 (left) to 1 (right). */
    open fun onSwipe(defaultRatio: Float) {}

    private fun stack(): CardStackView<*>? = parent as? CardStackView<*>

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isTopCard || animating) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dragState = 1
                released = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                translationX = dx
                translationY = baseTranslationY + (event.rawY - downY) / 4
                rotation = dx / width.coerceAtLeast(1) * 15f
                onSwipe((dx / width.coerceAtLeast(1)).coerceIn(-1f, 1f))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragState = 0
                released = true
                val dx = translationX
                val blocked = (dx > 0 && swipeState == STATE_NO_LIKE) || (dx < 0 && swipeState == STATE_NO_PASS)
                if (abs(dx) > width / 3f && !blocked && stack()?.canSwipe() != false) {
                    flyOut(if (dx > 0) Direction.RIGHT else Direction.LEFT)
                } else {
                    reset()
                }
            }
        }
        return true
    }

    /** Swipes the card out to the given side; false while it is already moving. */
    fun swipe(direction: Direction?, distance: Int): Boolean {
        if (animating || direction == null) return false
        flyOut(direction)
        return true
    }

    private fun flyOut(direction: Direction) {
        animating = true
        val outX = when (direction) {
            Direction.LEFT -> -width * 1.5f
            Direction.RIGHT -> width * 1.5f
            Direction.UP -> 0f
        }
        val outY = if (direction == Direction.UP) -height * 1.5f else translationY
        onSwipe(if (direction == Direction.LEFT) -1f else if (direction == Direction.RIGHT) 1f else 0f)
        animate().translationX(outX).translationY(outY).setDuration(250L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animate().setListener(null)
                    animating = false
                    @Suppress("UNCHECKED_CAST")
                    (stack() as CardStackView<AnimatedView>?)?.swipeCard(this@AnimatedView, direction, 1f)
                }
            })
            .start()
    }

    /** Springs the card back to its place in the stack. */
    fun reset() {
        onSwipe(0f)
        animate().translationX(0f).translationY(baseTranslationY).rotation(0f).setDuration(200L).setListener(null).start()
    }
}
