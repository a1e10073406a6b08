/*
 * Operator whose call casts its argument to CancellableContinuation and returns it; an argument of
 * another type throws ClassCastException.
 */
package app.core;

public final class ResultCaster<T> implements Observable.Operator {

    public static final class Holder {
        public static final ResultCaster<Object> INSTANCE = new ResultCaster<>();
    }

    @Override
    public final Object call(final Object param) {
        return (CancellableContinuation) param;
    }
}
