package app.core;

import java.util.concurrent.Executor;

/**
 * Registry of callback listeners.
 */
public interface CallbackRegistry {
    /**
     * Adds a listener that is run on the given executor.
     *
     * @param executor The executor that runs the listener.
     * @param callback The listener to add.
     */
    void addListener(Executor executor, CallbackListener callback);

    /**
     * Removes a listener.
     *
     * @param callback The listener to be removed
     */
    void removeListener(CallbackListener callback);
}
