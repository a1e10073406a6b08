/*
 * Task whose reset hook does nothing; all other behaviour comes from BaseTask.
 */
package app.core;

public final class NoOpTask extends BaseTask
{

    @Override
    public final void onReset() {
    }

    public NoOpTask(final TaskDelegate taskExecutor) {
        super(taskExecutor);
    }
}
