/*
 * Delays a subscription: on call it opens a worker from the scheduler and runs a ScheduledAction
 * after the delay, always measured in milliseconds.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class DelayedSubscribe implements Observable.OnSubscribe {
  public final TimeUnit unit;
  public final long delayMillis;
  public final WorkerScheduler scheduler;

  public DelayedSubscribe(long delayMillis, WorkerScheduler scheduler) {
    this.unit = TimeUnit.MILLISECONDS;
    this.delayMillis = delayMillis;
    this.scheduler = scheduler;
  }

  @Override
  public final void call(Object x0) {
    CancellableContinuation continuation = (CancellableContinuation) x0;
    WorkerScheduler.Worker worker = this.scheduler.createWorker();
    // The worker is added to the continuation before scheduling, so it is already attached when
    // the action runs.
    continuation.add(worker);
    worker
        .schedule(new ScheduledAction(continuation), this.delayMillis, this.unit);
  }
}
