package app.core

/**
 * Adds the app's name to every tracked event.
 */
open class TrackerPlugin {
    open fun apply(event: String, properties: Map<String, Any?>): Map<String, Any?> =
        properties + ("app" to SdkConfig.getInstance().appName)
}
