package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.futures.AbstractFuture;

import java.util.UUID;

/**
 * Moves a work item into foreground mode: hands its {@link ForegroundDetails} to the
 * {@link WorkProcessor} and starts the foreground service for it.
 */
public final class ForegroundUpdater implements ForegroundSetter {

    static {
        WorkLog.tag("WMFgUpdater");
    }

    public final ForegroundController foregroundProcessor;
    public final WorkSpecStore workSpecDao;
    public final TaskRunner taskExecutor;

    public ForegroundUpdater(WorkDatabase workDatabase,
                             ForegroundController processor,
                             TaskRunner executor) {
        foregroundProcessor = processor;
        taskExecutor = executor;
        workSpecDao = workDatabase.v();
    }

    /**
     * Sets the {@link ForegroundDetails} associated with the work with the given id.
     *
     * @param context        The {@link Context}
     * @param id             The {@link UUID} of the work
     * @param foregroundInfo The {@link ForegroundDetails}
     */
    @Override
    public final ObservableFuture<Void> setForegroundAsync(Context context,
                                                           UUID id,
                                                           ForegroundDetails foregroundInfo) {
        SettableResult<Void> future = new SettableResult<>();
        TaskRunner taskExecutor = this.taskExecutor;
        DefaultTaskRunner serialTaskExecutor = (DefaultTaskRunner) taskExecutor;
        serialTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only modify the state of the future if it is not cancelled.
                    if (!(future.value instanceof AbstractFuture.b)) {
                        String workSpecId = id.toString();
                        WorkSpecEntry workSpec = ((WorkSpecStoreImpl) workSpecDao).getWorkSpec(workSpecId);
                        if (workSpec == null || workSpec.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must "
                                    + "complete before a ListenableWorker signals completion of "
                                    + "work by returning an instance of Result.");
                        }

                        // Let the processor track the work as running in the foreground.
                        ((WorkProcessor) foregroundProcessor).startForeground(workSpecId, foregroundInfo);

                        Intent intent = androidx.work.impl.foreground.a
                                .a(context, workSpecId, foregroundInfo);
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable throwable) {
                    future.setException(throwable);
                }
            }
        });

        return future;
    }
}
