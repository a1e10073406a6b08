/*
 * Runnable that calls `task` on whatever thread runs it, then posts the result to `handler`'s
 * thread, where a `DeliveryRunnable` passes it to `consumer`.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class BackgroundCallback<T> implements Runnable {
    public Handler handler;
    public ValueConsumer<T> consumer;
    public Callable<T> task;

    public BackgroundCallback(Handler handler, Callable<T> callable, ValueConsumer<T> consumer) {
        this.task = callable;
        this.consumer = consumer;
        this.handler = handler;
    }

    @Override
    public final void run() {
        T result = null;
        try {
            // If the task throws, the exception is dropped and the consumer still receives null.
            result = this.task.call();
        } catch (Exception ignored) {
        }
        this.handler.post(new DeliveryRunnable(consumer, result));
    }
}
