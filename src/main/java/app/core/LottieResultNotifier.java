/*
 * Delivers a finished Lottie task's result to its listeners. A value goes to every success
 * listener; otherwise the exception goes to every failure listener, or is logged as a warning when
 * none is registered. Listeners are called while the task's monitor is held.
 */
package app.core;

import java.util.ArrayList;

public final class LottieResultNotifier implements Runnable {
    // Link to the parent/container class
    public final LottieTask task;

    public LottieResultNotifier(LottieTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Nothing is delivered until the task holds a result, so running this early is a no-op.
        if (task.result == null) {
            return;
        }
        LottieResult result = task.result;
        Object value = result.value;
        if (value != null) {
            synchronized (task) {
                // Iterating over a copy lets a listener add or remove listeners during delivery
                // without a ConcurrentModificationException.
                for (LottieListener listener : new ArrayList<LottieListener>(task.successListeners)) {
                    listener.onResult(value);
                }
            }
        } else {
            Throwable throwable = result.exception;
            synchronized (task) {
                ArrayList<LottieListener> listeners = new ArrayList<LottieListener>(task.failureListeners);
                if (listeners.isEmpty()) {
                    LottieLog.warning("Lottie encountered an error but no failure listener was added:", throwable);
                } else {
                    for (LottieListener listener : listeners) {
                        listener.onResult(throwable);
                    }
                }
            }
        }
    }
}
