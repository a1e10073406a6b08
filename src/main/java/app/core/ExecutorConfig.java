/*
 * Pairs an Executor with a CallbackDispatcher in two final fields set once by the constructor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorConfig {
    public final Executor executor;
    public final CallbackDispatcher handler;

    public ExecutorConfig(Executor executor, CallbackDispatcher handler) {
        this.executor = executor;
        this.handler = handler;
    }
}
