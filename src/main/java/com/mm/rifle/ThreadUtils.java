/*
 * Runs library work on one lazily created scheduled pool whose threads are named Rifle-1, Rifle-2
 * and so on. Both execute overloads are synchronized, so the pool is created only once even under
 * concurrent first calls. In debuggable builds each task is wrapped so that a thrown error goes
 * either to the optional callback or to the running thread's uncaught handler.
 */
package com.mm.rifle;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {
    private static final long DEFAULT_KEEP_ALIVE_TIME = 30L;
    private static final int DEFAULT_KEEP_CORE_SIZE = 1;
    private static final int DEFAULT_KEEP_MAX_SIZE = 10;
    private static final TimeUnit DEFAULT_UNIT = TimeUnit.SECONDS;
    /**
     * Read only when a wrapped debug task fails; if onCrash returns true, the error is just logged
     * instead of being rethrown to the handler.
     */
    private static UnCatchExceptionCallback unCatchExceptionCallback;
    private static ScheduledThreadPoolExecutor rightNowPool;

    public static void setUnCatchExceptionCallback(UnCatchExceptionCallback unCatchExceptionCallback) {
        ThreadUtils.unCatchExceptionCallback = unCatchExceptionCallback;
    }

    public static synchronized void execute(final Runnable runnable) {
        execute(runnable, 0, TimeUnit.NANOSECONDS);
    }

    public static synchronized void execute(final Runnable runnable, long delay, TimeUnit unit) {
        if (rightNowPool == null) {
            rightNowPool = new ScheduledThreadPoolExecutor(DEFAULT_KEEP_CORE_SIZE, new RifleThreadFactory(), new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    // Rejected tasks are logged and dropped, and the caller is not told.
                    CrashLog.e("RifleThreadFactory -> rejectedExecution");
                }
            });
            rightNowPool.setMaximumPoolSize(DEFAULT_KEEP_MAX_SIZE);
            rightNowPool.setKeepAliveTime(DEFAULT_KEEP_ALIVE_TIME, DEFAULT_UNIT);
        }
        // A task passed straight to schedule has its exception kept inside the discarded future,
        // so only the wrapped form makes failures visible.
        if (Global.debuggable) {
            rightNowPool.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Throwable e) {
                        if (unCatchExceptionCallback != null && unCatchExceptionCallback.onCrash(e)) {
                            CrashLog.printErrStackTrace(e);
                        } else {
                            Thread current = Thread.currentThread();
                            // With no handler set on the thread, this resolves to its thread
                            // group, which hands the error on to the default handler.
                            current.getUncaughtExceptionHandler().uncaughtException(current, e);
                        }
                    }
                }
            }, delay, unit);
        } else {
            rightNowPool.schedule(runnable, delay, unit);
        }
    }

    public static class RifleThreadFactory implements ThreadFactory {
        /**
         * Starts at 1 and increases by one for each thread this factory makes, so names stay
         * unique within one factory.
         */
        private final AtomicInteger mCount = new AtomicInteger(1);

        public RifleThreadFactory() {
        }

        public Thread newThread(Runnable r) {
            String name = "Rifle-" + this.mCount.getAndIncrement();
            return new Thread(r, name);
        }
    }

    public interface UnCatchExceptionCallback {
        boolean onCrash(Throwable throwable);
    }
}
