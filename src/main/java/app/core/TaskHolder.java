package app.core;

/** Holds a deferred task and the callback triggered for it; the task is dropped by setting it to null. */
public class TaskHolder {
    public interface Task {
        void execute();
    }

    public interface Callback {
        void trigger();
    }

    public Task task;
    public Callback callback;

    public TaskHolder(Task task, Callback callback) {
        this.task = task;
        this.callback = callback;
    }
}
