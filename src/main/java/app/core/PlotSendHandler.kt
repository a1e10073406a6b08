package app.core

/** A voice date's answer was chosen: its text goes to the date with the node it leads to. */
class PlotSendHandler(private val fragment: PlotTheaterFragment) : (String, String) -> Unit {
    override fun invoke(text: String, next: String) {
        val plotId = fragment.plotId ?: return
        fragment.sendUserInput(plotId, next, text)
    }
}
