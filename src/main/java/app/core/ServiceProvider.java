/*
 * Produces one of three objects from its factory, chosen by kind. Kind 0 reads a Context from a
 * ContextHolder and wraps it in zzbo. Kind 1 wraps a SetProvider's set in ListenerAggregate. Any
 * other kind wraps the factory's value in an ExecutorListener bound to the callback executor.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzbo;

import java.util.Set;

public final class ServiceProvider implements ContextProvider {
    public final int kind;
    public final ValueSupplier factory;

    public ServiceProvider(final ValueSupplier factory, int kind) {
        super();
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object getValue() {
        // The factory is cast to the type each kind expects, so a mismatched kind and factory
        // fails with ClassCastException when getValue runs. Each call builds a new object; nothing
        // is cached.
        switch (this.kind) {
            case 0: {
                Context context = ((ContextHolder) this.factory).getContext();
                return new zzbo(context);
            }
            case 1: {
                Set set = ((SetProvider) this.factory).getValue();
                return new ListenerAggregate(set);
            }
            default:
                return new ExecutorListener((Listener) this.factory.getValue(), ThreadPools.callbackExecutor);
        }
    }
}
