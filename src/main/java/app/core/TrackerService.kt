package app.core

/**
 * Receives every event that the auto tracker records.
 */
interface TrackerService {
    fun onEvent(event: String, properties: Map<String, Any?>)
}
