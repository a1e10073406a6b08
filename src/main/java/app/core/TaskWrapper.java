/*
 * Reports type 19, and each getTask call submits a new TaskCallable bound to this wrapper, with 0,
 * to the ApiClient.
 */
package app.core;

public final class TaskWrapper implements TaskProvider {
    public final ApiClient source;

    public TaskWrapper(final ApiClient source) {
        this.source = source;
    }

    @Override
    public final int getType() {
        return 19;
    }

    @Override
    public final Task getTask() {
        return this.source.submit(new TaskCallable(this, 0));
    }
}
