/*
 * Samples Java heap use on a single scheduler thread and turns each sample into an
 * AndroidMemoryReading, timed from a ReadingCallback's time base. startCollecting stores the
 * interval and schedules a MemoryCollectionTask at a fixed rate with no initial delay.
 * createMemoryReading turns one sample into a reading. A concurrent queue field is there to hold
 * readings across threads, and one shared INSTANCE is created when the class loads.
 */
package app.core;

import android.annotation.SuppressLint;

import com.google.firebase.perf.v1.AndroidMemoryReading;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Periodically collects memory readings.
 */
public final class MemoryMetricsCollector {
    public static final Logger2 logger = Logger2.getInstance();
    @SuppressLint("StaticFieldLeak")
    public static final MemoryMetricsCollector INSTANCE = new MemoryMetricsCollector();
    public final Runtime runtime;
    public final ScheduledExecutorService executor;
    public ScheduledFuture collectionTask;
    public long intervalMs;
    public final ConcurrentLinkedQueue<AndroidMemoryReading> memoryReadings;

    public MemoryMetricsCollector() {
        // A single thread, together with fixed-rate scheduling, means collection runs never
        // overlap.
        ScheduledExecutorService initExecutor = Executors.newSingleThreadScheduledExecutor();
        Runtime initRuntime = Runtime.getRuntime();
        collectionTask = null;
        // -1 stands until startCollecting records a real interval.
        intervalMs = -1;
        executor = initExecutor;
        memoryReadings = new ConcurrentLinkedQueue<AndroidMemoryReading>();
        runtime = initRuntime;
    }

    /**
     * Synchronized so the interval and the task reference are written together. A period of zero
     * or less makes scheduleAtFixedRate throw IllegalArgumentException, which is not caught; only
     * a rejected schedule is logged.
     */
    public final synchronized void startCollecting(long gaugeCollectionIntervalMs, ReadingCallback readingCallback) {
        intervalMs = gaugeCollectionIntervalMs;
        try {
            collectionTask =
                    executor.scheduleAtFixedRate(
                            new MemoryCollectionTask(this,readingCallback,1),
                            /* initialDelay= */ 0,
                            /* period= */ gaugeCollectionIntervalMs,
                            TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            logger.warn("Unable to start collecting Memory Metrics: "+e.getMessage());
        }
    }

    public final AndroidMemoryReading createMemoryReading(ReadingCallback readingCallback) {
        // Without a callback there is no time base, so no reading is built.
        if (readingCallback==null) {
            return null;
        }
        // Client time is the callback's base time plus the elapsed time, e.g. 1,000,000 µs base
        // plus 250,000 µs elapsed gives 1,250,000 µs.
        long clientTimeUs = readingCallback.timeUs + readingCallback.getElapsedTimeUs();
        // Used heap is total minus free JVM memory in bytes before the kilobyte conversion, e.g.
        // 8,388,608 total minus 4,194,304 free is 4,194,304 bytes. The long result is then
        // narrowed to int for the builder.
        long usedAppHeapMemoryKb = ByteUnit.BYTES.toKilobytes(runtime.totalMemory() - runtime.freeMemory());
        return AndroidMemoryReading.newBuilder()
                .setClientTimeUs(clientTimeUs)
                .setUsedAppJavaHeapMemoryKb(MemoryUtils.toInt(usedAppHeapMemoryKb))
                .build();
    }
}
