/*
 * Decides whether work, identified by a string id, may run by consulting seven constraint
 * controllers covering battery, storage and network conditions. replaceWork swaps the tracked work
 * specs in all controllers, detaching callbacks before the swap and reattaching this tracker
 * afterwards, and reset clears the tracked ids. All three methods hold the same lock, so they
 * never run at the same time on one tracker.
 */
package app.core;

import android.content.Context;

public final class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final ConstraintController<?>[] constraintControllers;
    public final WorkConstraintsCallback listener;
    public final Object lock;

    public WorkConstraintsTracker(final Context context, final TaskExecutor taskExecutor, final WorkConstraintsCallback listener) {
        // Controllers get the application context, not the caller's, so they do not hold a
        // shorter-lived context such as an Activity.
        final Context applicationContext = context.getApplicationContext();
        this.listener = listener;
        this.constraintControllers = new ConstraintController[] { new BatteryChargingController(applicationContext, taskExecutor),
                new BatteryNotLowController(applicationContext, taskExecutor), new StorageNotLowController(applicationContext, taskExecutor),
                new NetworkConnectedController(applicationContext, taskExecutor), new NetworkUnmeteredController(applicationContext, taskExecutor),
                new NetworkNotRoamingController(applicationContext, taskExecutor), new NetworkMeteredController(applicationContext, taskExecutor) };
        this.lock = new Object();
    }

    /** Returns false as soon as one controller holds the work back. */
    public final boolean areAllConstraintsMet(final String s) {
        synchronized (this.lock) {
            for (final ConstraintController ex : this.constraintControllers) {
                // A controller whose currentValue is still null is skipped and cannot block; a
                // constrained one blocks only ids in its matchingWorkSpecIds, so a constrained
                // charging controller still lets through an id it does not track.
                final Object currentValue = ex.currentValue;
                if (currentValue != null && ex.isConstrained(currentValue) && ex.matchingWorkSpecIds.contains(s)) {
                    Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Work %s constrained by %s", s, ex.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public final void replaceWork(final Iterable<WorkSpec> iterable) {
        synchronized (this.lock) {
            final ConstraintController<?>[] constraintControllers = this.constraintControllers;
            int length = constraintControllers.length;
            for (int i = 0; i < length; ++i) {
                final ConstraintController ex = constraintControllers[i];
                // Callbacks are cleared first, so each controller's callback field is null while
                // replace runs.
                if (ex.callback != null) {
                    ex.callback = null;
                    ex.updateCallback(null, ex.currentValue);
                }
            }
            final ConstraintController<?>[] constraintControllers2 = this.constraintControllers;
            for (int length2 = constraintControllers2.length, j = 0; j < length2; ++j) {
                constraintControllers2[j].replace(iterable);
            }
            final ConstraintController<?>[] constraintControllers3 = this.constraintControllers;
            for (int length3 = constraintControllers3.length, k = 0; k < length3; ++k) {
                final ConstraintController ex2 = constraintControllers3[k];
                // After the swap every controller gets this tracker back as its callback, and
                // updateCallback is called with its current value.
                if (ex2.callback != this) {
                    ex2.callback = this;
                    ex2.updateCallback(this, ex2.currentValue);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            for (final ConstraintController start : this.constraintControllers) {
                // Controllers tracking no ids are skipped, so removeListener is called only on
                // those that had work.
                if (!start.matchingWorkSpecIds.isEmpty()) {
                    start.matchingWorkSpecIds.clear();
                    start.tracker.removeListener(start);
                }
            }
        }
    }
}
