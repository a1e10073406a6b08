/*
 * Waits for a known number of tasks and completes one ConfigTask when all have reported. Each
 * success, failure or cancellation callback updates its counter under a shared lock and then calls
 * checkCompletion. The final outcome gives failure priority over cancellation, and cancellation
 * priority over success.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public final class TaskGroupCounter implements TaskCompletionListener {

    public final int totalTasks;
    public final ConfigTask<Void> resultSource;
    public final Object lock = new Object();
    public int successCount;
    public int cancelCount;
    public int failureCount;
    public Exception exception;
    public boolean cancelled;

    public TaskGroupCounter(int totalTasks, ConfigTask<Void> resultSource) {
        this.totalTasks = totalTasks;
        this.resultSource = resultSource;
    }

    @Override
    public final void onSuccess(Object result) {
        synchronized (lock) {
            successCount++;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        synchronized (lock) {
            failureCount++;
            // Only the most recent failure is kept as the cause; earlier exceptions are
            // overwritten, though failureCount still counts them.
            exception = e;
            checkCompletion();
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            cancelCount++;
            cancelled = true;
            checkCompletion();
        }
    }

    // Completes the result once every underlying task has finished
    public final void checkCompletion() {
        // Callers hold lock here. For example, with totalTasks 3, the third report brings the sum
        // to 3 and triggers completion.
        if (successCount + failureCount + cancelCount != totalTasks) {
            return;
        }
        if (exception != null) {
            // For example, two failures out of three tasks give the message "2 out of 3 underlying
            // tasks failed", with the last exception as the cause.
            StringBuilder msg = new StringBuilder(54);
            msg.append(failureCount).append(" out of ").append(totalTasks).append(" underlying tasks failed");
            resultSource.setException(new ExecutionException(msg.toString(), exception));
        } else if (cancelled) {
            // Reached only when no task failed but at least one was cancelled.
            resultSource.setCancelled();
        } else {
            resultSource.setResult(null);
        }
    }
}
