/*
 * Sends one custom app event for an application id when run as a Runnable. CrashGuard can block
 * either CustomEventSender or EventsLogger, and a block on either skips the send. A failure inside
 * logEvents is reported against EventsLogger; any other failure is reported against
 * CustomEventSender.
 */
package app.core

class CustomEventLogger(val applicationId: String, val event: AppEvent) : Runnable {
    override fun run() {
        if (CrashGuard.isBlocked(CustomEventSender::class.java)) {
            return
        }
        try {
            val eventsLogger = EventsLogger.instance
            val events = listOf(this.event)
            if (!CrashGuard.isBlocked(EventsLogger::class.java)) {
                try {
                    eventsLogger.logEvents(
                        EventsLogger.Type.CUSTOM_APP_EVENTS,
                        this.applicationId,
                        events,
                    )
                } catch (e: Throwable) {
                    CrashGuard.handle(e, EventsLogger::class.java)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handle(e, CustomEventSender::class.java)
        }
    }
}
