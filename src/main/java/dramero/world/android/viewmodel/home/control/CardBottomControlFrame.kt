/*
 * Builds the bottom like/dislike control row for a card screen. It inflates a LinearLayout, adds
 * it as this frame's child and binds it. The like and dislike views each get a debounced click
 * listener and a touch listener, and all of these listeners are built with this frame. The profile
 * card stack is held in a public nullable field and stays null until it is assigned.
 */
package dramero.world.android.viewmodel.home.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.core.CardBottomControlBinding
import app.core.CardBottomTouchListener
import app.core.ClickDispatcher4
import app.core.DefaultClickAction
import app.core.ViewHelper
import app.core.ViewClickHandler3
import meow.world.hello.R
import dramero.world.android.viewmodel.home.stack.ProfileCardStackLight

class CardBottomControlFrame(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * attachToRoot is false, so the row is added by hand with addView; the layout root must be a
     * LinearLayout or the cast throws.
     */
    private val binding: CardBottomControlBinding = let {
        val layout = LayoutInflater
            .from(context)
            .inflate(R.layout.layout_card_frame_bottom_control, this, false) as LinearLayout
        addView(layout)
        CardBottomControlBinding.bind(layout)
    }

    var stack: ProfileCardStackLight? = null


    /**
     * Runs after the binding initializer because Kotlin runs property initializers and init blocks
     * in declaration order; moving this block above the binding would touch an uninitialized
     * binding.
     */
    init {

        ViewHelper.setDebouncedClickListener(
            binding.swipeLike,
            ClickDispatcher4(this, 4),
            DefaultClickAction.INSTANCE
        )

        ViewHelper.setDebouncedClickListener(
            binding.swipeDislike,
            ViewClickHandler3(this, 2),
            DefaultClickAction.INSTANCE
        )
        binding.swipeLike.setOnTouchListener(CardBottomTouchListener(this))
        binding.swipeDislike.setOnTouchListener(CardBottomTouchListener(this))
    }

    /**
     * Same effect as assigning the public stack field directly.
     */
    fun setSwipeStack(stack: ProfileCardStackLight) {
        this.stack = stack
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }


}
