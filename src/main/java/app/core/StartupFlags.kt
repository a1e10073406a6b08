package app.core

object StartupFlags {
    /** Whether deferred start-up work waits for the main thread to go idle. */
    @JvmField
    var deferToIdle = false
}
