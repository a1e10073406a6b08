/*
 * Shared supplier whose get forwards to a delegate built once in the constructor by
 * AppUtils4.memoize, then casts the result to SuppliedValue.
 */
package app.core;

public final class CachedSupplier implements SafeValue {
    public static final CachedSupplier INSTANCE = new CachedSupplier();
    public final SafeValue delegate;

    @Override
    public final Object get() {
        return (SuppliedValue) this.delegate.get();
    }

    public CachedSupplier() {
        this.delegate = AppUtils4.memoize(new SourceSupplier(new ValueSource()));
    }
}
