package app.core

class StateResetAction(val state: SceneTokenMessage, val holder: ChatMessageAdapter) : Function0<Unit> {
    override fun invoke() {
        val holderCalled = state
        // pending is cleared before the choice callback, and it is cleared even when onPlotChoice
        // is null.
        holderCalled.pending = false

        val holderState = holder
        val onPlotChoice = holderState.onPlotChoice
        if (onPlotChoice != null) {
            onPlotChoice.invoke(
                holderCalled.sceneToken6, holderCalled.consumeType5, holderCalled.nextScene
            )
        }
    }
}
