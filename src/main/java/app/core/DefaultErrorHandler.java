package app.core;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Logs an RxJava error that no subscriber took, instead of crashing the app.
 */
public final class DefaultErrorHandler implements Function1<Throwable, Unit> {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    @Override
    public Unit invoke(Throwable e) {
        Log.w("RxJava", "undelivered error", e);
        return Unit.INSTANCE;
    }
}
