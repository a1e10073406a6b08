/*
 * Logs an event with its params spread as varargs, refreshing the owner's account info first.
 */
package app.core

class KeyParamsLogCall(
    private val owner: EventTracker,
    private val key: String,
    private val silent: Boolean,
    private val paramAndValues: Array<out String>
) {
    suspend operator fun invoke() {
        EventTracker.refreshAccountInfo(owner)
        EventLogger.log(key, *paramAndValues)
    }
}
