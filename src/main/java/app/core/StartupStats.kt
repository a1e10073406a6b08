package app.core

object StartupStats {
    /** When the application started, in wall-clock milliseconds. */
    @JvmField
    var startTime = 0L
}
