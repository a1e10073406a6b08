/*
 * Stand-in for the QuickJS JavaScript runtime (a native engine, not served): b is the runtime's
 * handle, c the single thread that runs its work, a whether it was released, and d the open
 * contexts by handle, each knowing its runtime (a) and closing itself; what the app's release task uses.
 */
package com.quaneren;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class QuickJS {
    private static final AtomicLong HANDLES = new AtomicLong();
    public static final Map<Long, Context> d = new ConcurrentHashMap<>();

    public boolean a;
    public final long b = HANDLES.incrementAndGet();
    public final Executor c = new Executor();

    /** Opens a context on this runtime. */
    public Context createContext() {
        Context context = new Context(this, HANDLES.incrementAndGet());
        d.put(context.handle, context);
        return context;
    }

    public static class Context {
        public final QuickJS a;
        final long handle;

        Context(QuickJS runtime, long handle) {
            this.a = runtime;
            this.handle = handle;
        }

        public void close() {
            d.remove(handle);
        }
    }

    /** Runs the runtime's work in order on its own thread; c is that thread once started. */
    public static class Executor {
        public Thread c;
        private final java.util.concurrent.LinkedBlockingQueue<Runnable> queue = new java.util.concurrent.LinkedBlockingQueue<>();

        /** Queues work; with last set, the thread ends once that work has run. */
        public synchronized void b(Runnable work, boolean last) {
            queue.add(last ? () -> { work.run(); Thread.currentThread().interrupt(); } : work);
            if (c == null) {
                c = new Thread(() -> {
                    try {
                        while (!Thread.currentThread().isInterrupted()) {
                            queue.take().run();
                        }
                    } catch (InterruptedException ignored) {
                        // the runtime was released
                    }
                }, "quickjs");
                c.start();
            }
        }
    }
}
