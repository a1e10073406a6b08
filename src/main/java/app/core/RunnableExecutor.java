/*
 * Executor that hands each runnable to a delegate chosen by the constructor's mode; execute casts
 * that delegate to Executor and forwards the runnable to it.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class RunnableExecutor implements Executor {
    public static RunnableExecutor instance;
    public Object delegate;

    public RunnableExecutor(int mode) {
        // Mode 2 holds a map, every other mode a serial queue.
        if (mode != 2) {
            delegate = new SerialQueue<>();
            return;
        }
        delegate = new HashMap<>();
    }

    public final void post(Runnable runnable) {
    }

    @Override
    public final void execute(Runnable runnable) {
        ((Executor) delegate).execute(runnable);
    }
}
