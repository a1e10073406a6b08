package app.core

/**
 * Stands in when the auto tracker is not set up: it tracks nothing.
 */
class NoopTracker : TrackerApi() {
    override fun start() {}

    override fun track(event: String, properties: Map<String, Any?>) {}
}
