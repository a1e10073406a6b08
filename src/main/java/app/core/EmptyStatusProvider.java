/*
 * Singleton TaskProvider that reports type 0 and returns a task built by FutureUtils.immediate
 * from EmptyStatus.INSTANCE.
 */
package app.core;

public final class EmptyStatusProvider implements TaskProvider {

    public static final EmptyStatusProvider INSTANCE = new EmptyStatusProvider();

    @Override
    public final Task getTask() {
        return FutureUtils.immediate(EmptyStatus.INSTANCE);
    }

    @Override
    public final int getType() {
        return 0;
    }
}
