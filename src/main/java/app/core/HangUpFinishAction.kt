package app.core

/**
 * Ends a voice date a moment after its call stopped: the story chat learns the date's state (ended
 * when the audio ran out, still open after a hang-up), which closes the theater there.
 */
class HangUpFinishAction(private val fragment: PlotTheaterFragment, private val hungUp: Boolean) : Runnable {
    override fun run() {
        AppState.chatRepo.postStatus(fragment.fromSource, !hungUp)
    }
}
