package app.core

/** Each second of a voice date: the call time shows as mm:ss. */
class PlotTimerHandler(private val fragment: PlotTheaterFragment) : (Any?) -> Unit {
    override fun invoke(tick: Any?) {
        val seconds = (tick as? Number)?.toLong() ?: return
        fragment.durationText?.text = fragment.formatTwoDigits(seconds / 60) + ":" + fragment.formatTwoDigits(seconds % 60)
    }
}
