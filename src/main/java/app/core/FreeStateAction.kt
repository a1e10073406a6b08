/*
 * Disables the card, then reports a "free" choice for its scene token.
 */
package app.core

class FreeStateAction(val state: CharacterCardItem, val owner: ChatMessageAdapter) : () -> Unit {

    override fun invoke() {
        state.enabled = false
        owner.onPlotChoice?.invoke(state.sceneToken, "free", "")
    }
}
