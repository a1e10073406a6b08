package app.core

/**
 * Handles the app's basic logs.
 */
class BasicHandler : LogHandler {
    override fun key(): String = "momo-basic"
}
