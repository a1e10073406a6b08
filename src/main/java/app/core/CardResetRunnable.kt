package app.core

/** Puts a swiped card back on top of the stack, after the given delay (kind: the stack's task slot). */
class CardResetRunnable(private val stack: CardStackView<*>, private val card: SwipeCard, private val kind: Int) : Runnable {
    override fun run() {
        stack.swipedCards.remove(card)
        card.isTopCard = true
        card.reset()
        stack.layoutCards()
    }
}
