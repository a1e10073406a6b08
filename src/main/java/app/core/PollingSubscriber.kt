package app.core

/**
 * Each tick of PollingController: the push coordinator pulls the messages that it has not been
 * sent, when its last pull is old enough.
 */
class PollingSubscriber private constructor() : ActionCallback3<Long> {
    override fun call(tick: Long) {
        AppState.push.refreshIfDue()
    }

    companion object {
        @JvmField
        val instance = PollingSubscriber()
    }
}
