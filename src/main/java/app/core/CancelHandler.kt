package app.core

/** The hosting story chat steps away: a playing voice date pauses. */
class CancelHandler(private val fragment: PlotTheaterFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.getAudioController().isPlaying()) {
            fragment.pausedByUser = true
            fragment.getAudioController().pause()
        }
    }
}
