package app.core;

/**
 * Holds a deferred task, the callback triggered for it and the pending work dispatched for it; the
 * task is dropped by setting it to null.
 */
public class TaskHolder {
    public interface Task {
        void execute();
    }

    public interface Callback {
        void trigger();
    }

    public interface Pending {
        void dispatch();
    }

    public Task task;
    public Callback callback;
    public Pending pending;

    public TaskHolder(Task task, Callback callback, Pending pending) {
        this.task = task;
        this.callback = callback;
        this.pending = pending;
    }
}
