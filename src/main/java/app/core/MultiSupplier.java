/*
 * Supplies an object from source wrapped in an ExecutorListener bound to the default executor;
 * kind chooses which listener type source yields and whether the result is a single-element set.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class MultiSupplier implements ContextProvider {
    public final int kind;
    public final Object value;
    public final ValueSupplier source;

    public MultiSupplier(Object value, ValueSupplier source, int kind) {
        this.kind = kind;
        this.value = value;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // Kind 0 puts the wrapped listener in a singleton set, which MediaTypeChecker.verify
            // checks before it is returned.
            case 0: {
                GroupedListener item = (GroupedListener) this.source.get();
                final Set set = Collections.singleton(new ExecutorListener(item, ThreadPools.DEFAULT_EXECUTOR));
                MediaTypeChecker.verify(set);
                return set;
            }
            case 1: {
                BundleBuilder item = (BundleBuilder) this.source.get();
                return new ExecutorListener(item, ThreadPools.DEFAULT_EXECUTOR);
            }
            // Any kind other than 0 or 1 treats the supplied object as a StandaloneListener.
            default: {
                StandaloneListener item = (StandaloneListener) this.source.get();
                return new ExecutorListener(item, ThreadPools.DEFAULT_EXECUTOR);
            }
        }
    }
}
