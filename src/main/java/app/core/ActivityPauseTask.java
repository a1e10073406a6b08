/*
 * Runs when an activity pauses. It checks the thread and initialization, logs the pause timestamp,
 * then builds a DelayedPauseRunnable from the current time and that timestamp. The runnable is
 * stored as the pause scheduler's pending task and posted on the tracker's handler to run 2000 ms
 * later. When the service config is enabled, the engagement tracker's timeout is also cancelled.
 */
package app.core;

import java.util.Objects;

public final class ActivityPauseTask implements Runnable {
    public final ActivityLifecycleTracker owner;
    public final long timestamp;

    public ActivityPauseTask(ActivityLifecycleTracker owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        ActivityLifecycleTracker owner = this.owner;
        long timestamp = this.timestamp;
        owner.checkOnWorkerThread();
        owner.checkInitialized();
        owner.service.getLogger().verbose.log("Activity paused, time", timestamp);
        PauseScheduler pending = owner.pauseScheduler;
        // The clock is only null-checked; the current time is read directly.
        Objects.requireNonNull(((ActivityLifecycleTracker) pending.tracker).service.clock);
        long currentTimeMillis = System.currentTimeMillis();
        DelayedPauseRunnable task = new DelayedPauseRunnable(pending, currentTimeMillis, timestamp);
        // The task is stored before it is posted, so the scheduler's field already names the
        // posted instance when the handler runs it.
        pending.pendingTask = task;
        ((ActivityLifecycleTracker) pending.tracker).handler.postDelayed(task, 2000);
        if (owner.service.config.isEnabled()) {
            owner.engagementTracker.timeout.cancel();
        }
    }
}
