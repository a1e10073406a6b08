/*
 * Keeps at most one pending ScheduledTaskRunner on the given executor and moves its deadline
 * forward when a sooner delay is requested. scheduleSeconds decides whether to reschedule.
 * scheduleMillis cancels any unfinished task and submits a new one. Both methods are synchronized
 * on this instance because they share scheduledAt and pendingTask.
 */
package app.core;

import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskScheduler extends ListenerAggregator
{

    /**
     * Deadline measured on clock.elapsedRealtime(); it is -1 until the first scheduling, so any
     * non-negative clock reading counts as past it.
     */
    public long scheduledAt;
    public long pendingDelay;
    public final ScheduledExecutorService executor;
    public final TimeSource clock;
    public boolean paused;
    public ScheduledFuture pendingTask;

    public DelayedTaskScheduler(ScheduledExecutorService ses, TimeSource timeSource)
    {
        super(Collections.emptySet());
        scheduledAt = -1L;
        pendingDelay = -1L;
        paused = false;
        executor = ses;
        clock = timeSource;
    }

    public final synchronized void scheduleSeconds(int seconds)
    {
        if (seconds <= 0)
        {
            return;
        }
        long millis =TimeUnit.SECONDS.toMillis((long)seconds);
        if (paused)
        {
            // while paused, a pending positive delay is only ever shortened
            if (pendingDelay > 0L && millis < pendingDelay)
            {
                pendingDelay = millis;
            }
            return;
        }
        // Reschedules when the old deadline has passed or the new one would come sooner. Example:
        // with the deadline 10 s away, a 5 s request gives 10000 > 5000, so the deadline moves to
        // 5 s; a 20 s request keeps the existing deadline.
        if (clock.elapsedRealtime() > scheduledAt || scheduledAt - clock.elapsedRealtime() > millis)
        {
            scheduleMillis(millis);
            return;
        }

    }

    public final synchronized void scheduleMillis(long millis)
    {
        if (pendingTask == null || pendingTask.isDone())
        {
        } else
        {
            // cancel(true) may interrupt a runner that is already executing.
            pendingTask.cancel(true);
        }
        scheduledAt = clock.elapsedRealtime() + millis;
        pendingTask =executor.schedule(new ScheduledTaskRunner(this), millis, TimeUnit.MILLISECONDS);
    }
}
