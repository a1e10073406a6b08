/*
 * Disables the audio message, then reports a "free" plot choice for its scene token to the
 * adapter's onPlotChoice if one is set.
 */
package app.core

class FreeUseCallback(val message: ChatAudioMessage, val adapter: ChatMessageAdapter) :
    Function0<Unit> {
    override fun invoke() {
        message.enabled = false
        adapter.onPlotChoice?.invoke(message.sceneToken, "free", "")
    }
}
