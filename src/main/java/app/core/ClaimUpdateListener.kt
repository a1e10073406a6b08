package app.core

/**
 * End action of a task row's claim press animation (kind 4): once the row has scaled up, the claim
 * callback (a MeowTaskInvoker) runs.
 */
class ClaimUpdateListener(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (target as () -> Unit).invoke()
    }
}
