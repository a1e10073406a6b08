/*
 * Runs one of two jobs, chosen by kind. Kind 0 adds an AppEvent to its token/app-id session, then
 * either flushes at once or schedules a delayed flush. Any other kind tracks the agreement-button
 * event, runs a callback and plays a click sound. payload and extra are cast according to kind, so
 * they must match it.
 */
package app.core

import com.dramero.common.android.app.Act
import java.util.concurrent.TimeUnit

/**
 * Delay in seconds before a scheduled flush runs.
 */
private const val FLUSH_PERIOD_IN_SECONDS = 15

class DispatchTask(
    val payload: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val accessTokenAppId = payload as TokenAppIdPair
                val appEvent = extra as AppEvent
                // Does nothing while SafeCall reports ReasonHandler as suppressed.
                if (SafeCall.isSuppressed(ReasonHandler::class.java)) return
                try {
                    // The lock covers only adding the event; the count check below runs after the
                    // lock is released.
                    synchronized(ReasonHandler.sessionStateMap) {
                        val session: EventSessionState? = ReasonHandler.sessionStateMap.getOrCreateState(accessTokenAppId)
                        session?.addEvent(appEvent)
                    }

                    // With 101 queued events and any flush behaviour other than EXPLICIT_ONLY, the
                    // queue flushes now with EVENT_THRESHOLD. Otherwise a 15-second flush is
                    // scheduled, but only if none is pending.
                    if (EventLogger.instance.flushBehavior() != AdvertiserIdResolver.FlushBehavior.EXPLICIT_ONLY &&
                        ReasonHandler.sessionStateMap.getEventCount() > 100) {
                        ReasonHandler.flush(FlushReason.EVENT_THRESHOLD)
                    } else if (ReasonHandler.scheduledFlush == null) {
                        ReasonHandler.scheduledFlush = ReasonHandler.scheduler.schedule(
                            ReasonHandler.flushRunnable,
                            FLUSH_PERIOD_IN_SECONDS.toLong(),
                            TimeUnit.SECONDS
                        )
                    }
                } catch (t: Throwable) {
                    // Any throwable is reported, not rethrown.
                    SafeCall.report(t, ReasonHandler::class.java)
                }
            }
            else -> {
                val positive = payload as (() -> Unit)
                val act = extra as Act
                EventTracker.trackEventByName(AppState.INSTANCE.getTrack(), "e_app_agreement_button")
                // The callback runs after tracking and before the click sound.
                positive()
                ClickSound.playClickSound(act)
            }
        }
    }
}
