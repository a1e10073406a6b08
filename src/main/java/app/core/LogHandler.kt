package app.core

/**
 * A log upload handler; the log kit keeps one per key.
 */
interface LogHandler {
    fun key(): String
}
