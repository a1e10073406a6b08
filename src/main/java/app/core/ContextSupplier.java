/*
 * Builds a new ContextDependent on each getValue call from the Context of the wrapped supplier.
 */
package app.core;

import android.content.Context;

public final class ContextSupplier implements ContextProvider {
    public final ValueSupplier provider;

    @Override
    public Object getValue() {
        // The cast requires the supplier to be a ContextModule; any other type throws
        // ClassCastException.
        Context context = ((ContextModule) provider).getContext();
        return new ContextDependent(context);
    }

    public ContextSupplier(ValueSupplier provider) {
        this.provider = provider;
    }
}
