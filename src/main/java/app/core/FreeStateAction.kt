package app.core

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FreeStateAction(val state: CharacterCardItem, val owner: ChatMessageAdapter) : Lambda<Unit>(0), Function0<Unit> {

    @Override
    override fun invoke() {
        // The card is disabled even when no onPlotChoice callback is set.
        state.enabled = false
        owner.onPlotChoice?.invoke(state.sceneToken, "free", "")
    }
}
