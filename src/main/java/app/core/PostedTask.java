package app.core;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * Work handed to the main thread; kind 1 raises an error that no subscriber handled there, with
 * the trace of the code that subscribed.
 */
public final class PostedTask implements Runnable {
    private final Object source;
    private final Object value;
    private final int kind;

    public PostedTask(Object source, Object value, int kind) {
        this.source = source;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            throw new OnErrorNotImplementedException((Throwable) value);
        }
    }
}
