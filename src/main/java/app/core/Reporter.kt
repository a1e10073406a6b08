package app.core

/**
 * Takes a finished measurement and reports it (MonitorReporter: request timings).
 */
interface Reporter {
    fun report(toReport: Any)
}
