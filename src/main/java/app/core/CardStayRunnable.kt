package app.core

/** Keeps a swiped card in the stack: it is no longer counted as swiped and slides back (kind: the stack's task slot). */
class CardStayRunnable(private val stack: CardStackView<*>, private val card: SwipeCard, private val kind: Int) : Runnable {
    override fun run() {
        stack.swipedCards.remove(card)
        card.reset()
        stack.layoutCards()
    }
}
