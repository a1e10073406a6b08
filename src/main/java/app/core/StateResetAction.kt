package app.core

class StateResetAction(val state: SceneTokenMessage, val holder: ChatMessageAdapter) : Function0<Unit> {
    override fun invoke() {
        val holderCalled = state
        // enabled is cleared before the choice callback, and it is cleared even when onPlotChoice
        // is null.
        holderCalled.enabled = false

        val holderState = holder
        val onPlotChoice = holderState.onPlotChoice
        if (onPlotChoice != null) {
            onPlotChoice.invoke(
                holderCalled.sceneToken, holderCalled.consumeType, holderCalled.dateId
            )
        }
    }
}
