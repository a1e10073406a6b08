/*
 * Exposes the shared main-thread scheduler through one static singleton.
 */
package app.core;

import java.util.Objects;

public final class MainThreadSchedulerProvider implements SchedulerProvider {
    public static final MainThreadSchedulerProvider INSTANCE = new MainThreadSchedulerProvider();

    @Override
    public final TaskScheduler mainThread() {
        MainThreadScheduler mainThreadScheduler = MainThreadSchedulers.mainScheduler;
        // Throws NullPointerException with this message if MainThreadSchedulers.mainScheduler is
        // not yet set, instead of returning null.
        Objects.requireNonNull(mainThreadScheduler, "scheduler == null");
        return mainThreadScheduler;
    }
}
