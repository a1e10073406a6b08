/*
 * True starts PollingController polling; false unsubscribes any current subscription and marks
 * polling as stopped.
 */
package app.core

object SubscriptionToggle : (Boolean)->Unit {
    override fun invoke(value: Boolean) {
        if(value) {
            PollingController.startPolling()
        } else {
            PollingController.subscription?.unsubscribe()
            PollingController.running = false
        }
    }

}
