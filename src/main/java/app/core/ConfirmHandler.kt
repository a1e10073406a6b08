package app.core

/** The hosting story chat is back: a voice date that CancelHandler paused plays on. */
class ConfirmHandler(private val fragment: PlotTheaterFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.pausedByUser) {
            fragment.pausedByUser = false
            fragment.getAudioController().resume()
        }
    }
}
