/*
 * Produces a fresh ContextStats on each get by reading the context from one supplier and the
 * config info from the other.
 */
package app.core;

import android.content.Context;

/**
 * Builds a ContextStats from the supplied context and configuration.
 */
public final class ContextInfoProvider implements ContextProvider {

    public final ValueSupplier contextSource;
    public final ValueSupplier configSource;

    public ContextInfoProvider(ValueSupplier contextSource, ValueSupplier configSource) {
        this.contextSource = contextSource;
        this.configSource = configSource;
    }

    @Override
    public final ContextStats get() {
        // Both suppliers are cast to concrete types, so other ValueSupplier implementations fail
        // with ClassCastException when get is called.
        Context context = ((ContextHolder) contextSource).getContext();

        final ConfigSource configSource = (ConfigSource) this.configSource;

        return new ContextStats(context, configSource.get().info);
    }
}
