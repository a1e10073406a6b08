/*
 * Runs auto-tracking work on one shared thread pool built around a static unbounded queue and a
 * thread factory that numbers its threads. Callers must go through getInstance before execute,
 * because the pool is only created by the constructor. Tasks the pool rejects are dropped without
 * notice.
 */
package app.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class AutoTrackerExecutor
{
    public static TrackerThreadPool executor;
    public static AutoTrackerExecutor instance;
    public static final LinkedBlockingQueue workQueue;
    public static final ThreadFactory threadFactory;

    /**
     * Double-checked locking, so only one instance, and so one pool assignment, is made through
     * this path.
     */
    public static AutoTrackerExecutor getInstance() {
        if (AutoTrackerExecutor.instance == null) {
            synchronized (AutoTrackerExecutor.class) {
                if (AutoTrackerExecutor.instance == null) {
                    AutoTrackerExecutor.instance = new AutoTrackerExecutor();
                }
            }
        }
        return AutoTrackerExecutor.instance;
    }

    public final void execute(final Runnable runnable) {
        AutoTrackerExecutor.executor.execute(runnable);
    }

    static {
        Runtime.getRuntime().availableProcessors();
        workQueue = new LinkedBlockingQueue();
        threadFactory = new ThreadFactory() {
            public final AtomicInteger counter = new AtomicInteger(1);

            @Override
            public final Thread newThread(final Runnable target) {
                // Threads are named from a counter that starts at 1, giving "AutoTrackerTask #1",
                // "AutoTrackerTask #2" and so on.
                return new Thread(target, StringBuilderUtils.newBuilderWith("AutoTrackerTask #").append(this.counter.getAndIncrement()).toString());
            }
        };
    }

    public AutoTrackerExecutor() {
        Delays.log("核心线程数(即CPU数量):", "1");
        // Each construction replaces the static executor with a new pool.
        AutoTrackerExecutor.executor = new TrackerThreadPool(AutoTrackerExecutor.workQueue, AutoTrackerExecutor.threadFactory, new SilentRejectionHandler());
    }

    /**
     * Rejected runnables are discarded with no exception and no log.
     */
    public static final class SilentRejectionHandler implements RejectedExecutionHandler
    {
        @Override
        public final void rejectedExecution(final Runnable runnable, final ThreadPoolExecutor threadPoolExecutor) {
        }
    }
}
