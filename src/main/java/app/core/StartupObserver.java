package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Counts the RxJava errors that no subscriber took, for the start-up statistics.
 */
public final class StartupObserver implements Function1<Throwable, Unit> {
    public static final StartupObserver INSTANCE = new StartupObserver();

    public volatile int errors;

    @Override
    public synchronized Unit invoke(Throwable e) {
        errors++;
        return Unit.INSTANCE;
    }
}
