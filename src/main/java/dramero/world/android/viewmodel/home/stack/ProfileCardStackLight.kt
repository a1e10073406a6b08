package dramero.world.android.viewmodel.home.stack

import android.content.Context
import android.util.AttributeSet
import app.core.CardStackView

/** The home screen's stack of character cards. */
class ProfileCardStackLight(context: Context, attrs: AttributeSet?) : CardStackView<ProfileCardLight>(context, attrs) {

    /** Whether the stack takes a swipe now: it has a card and no swipe pause is running. */
    fun isActive(): Boolean = canSwipe() && childCount - swipedCards.size > 0

    /** The card at a position from the top (0), or null past the last card. */
    fun cardAt(position: Int): ProfileCardLight? =
        if (position < childCount - swipedCards.size) getCardAt(position) else null
}
