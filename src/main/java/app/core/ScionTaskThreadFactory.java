/*
 * Names each new thread with a fixed prefix and a counter starting at 1. getAndIncrement keeps the
 * numbers distinct even when threads are requested concurrently.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScionTaskThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, StringConcat.concat("AdWorker(SCION_TASK_EXECUTOR) #", this.threadCounter.getAndIncrement()));
    }
}
