/*
 * Maps an InfoPair to a task built by FutureUtils.immediate holding an InfoResult of its value and
 * code. A null pair gives a null value and code -1.
 */
package app.core;

public final class ResultConverter implements AsyncTransform {

    public static final ResultConverter INSTANCE = new ResultConverter();

    @Override
    public final Task apply(final Object param) {
        final InfoPair info = (InfoPair) param;
        return (info == null) ? FutureUtils.immediate(new InfoResult(null, -1)) : FutureUtils.immediate(new InfoResult(info.value, info.code));
    }
}
