package app.core

/** Dropped log events; Reason.number is the value kept in log_event_dropped.reason. */
object LogDropped {
    enum class Reason(val number: Int) {
        MAX_RETRIES_REACHED(4)
    }
}
