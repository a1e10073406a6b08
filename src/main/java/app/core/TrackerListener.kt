package app.core

/**
 * Told the name of each event after it is recorded.
 */
interface TrackerListener {
    fun onTracked(event: String)
}
