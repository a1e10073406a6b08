/*
 * Serves one lazily created shared manager whose getters build a primary or secondary logger on
 * first request. checkInit reads the MuLogState init flag under that class's lock. The
 * two-argument constructors reuse the same two fields for other objects: a pipeline and task, or a
 * value source and string. The async callbacks cast these back to TaskPipeline and PipelineTask.
 */
package app.core;

import com.talvetra.momo.mulog.exception.MULogIllegalStateException;

public final class MuLogManager implements AsyncCallback, ValueListener {
    public static MuLogManager instance;
    public Object secondaryLogger;
    public Object primaryLogger;

    public MuLogManager() {
    }

    public static MuLogManager getInstance() {
        if (instance == null) {
            synchronized (MuLogManager.class) {
                if (instance == null) {
                    instance = new MuLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Throws MULogIllegalStateException unless MuLogState.initialized reads true under the
     * MuLogState lock.
     */
    public final void checkInit() {
        boolean initialized = MuLogState.initialized;
        boolean init;
        synchronized (MuLogState.class) {
            init = MuLogState.initialized;
        }

        if (!init) {
            throw new MULogIllegalStateException("mulog has not been init yet");
        }
    }

    /**
     * On an instance built by a two-argument constructor the field already holds another object,
     * and the MuLogger cast fails.
     */
    public final MuLogger getPrimaryLogger() {
        if (primaryLogger == null) {
            primaryLogger = new PrimaryLogger();
        }
        return (MuLogger) primaryLogger;
    }

    public final MuLogger getSecondaryLogger() {
        if (secondaryLogger == null) {
            secondaryLogger = new SecondaryLogger();
        }
        return (MuLogger) secondaryLogger;
    }

    /**
     * Works only on an instance built with a TaskPipeline and PipelineTask; on any other instance
     * the casts throw ClassCastException.
     */
    @Override
    public final void onFailure(Throwable th) {
        ((TaskPipeline) secondaryLogger).host.listener.onTaskFailed((PipelineTask) primaryLogger, th);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((TaskPipeline) secondaryLogger).host.listener.onTaskSucceeded((PipelineTask) primaryLogger);
    }

    public MuLogManager(TaskPipeline pipeline, PipelineTask task) {
        this.secondaryLogger = pipeline;
        this.primaryLogger = task;
    }

    public MuLogManager(ValueSource primaryLogger, String secondaryLogger) {
        this.primaryLogger = primaryLogger;
        this.secondaryLogger = secondaryLogger;
    }

    @Override
    public final void accept(Object obj) {
        SourceValue value = (SourceValue) obj;
    }
}
