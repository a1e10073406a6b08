package app.core

/**
 * Handles the logs of a type named by the remote log config.
 */
class CustomLogHandler(private val type: String) : LogHandler {
    override fun key(): String = type
}
