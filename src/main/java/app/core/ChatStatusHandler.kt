package app.core

/** The back key in the theater: a running voice date is hung up. */
class ChatStatusHandler(private val fragment: PlotTheaterFragment) : (Unit?) -> Unit {
    override fun invoke(value: Unit?) {
        fragment.hangUpAudio(true)
    }
}
