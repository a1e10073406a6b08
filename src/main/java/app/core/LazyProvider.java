/*
 * Provider whose getValue builds one of two results, chosen by kind, which is fixed by the
 * constructor used. Kind 0 combines three suppliers into a RequestBundle; kind 1 puts a
 * ListenerSource and the default executor into a set.
 */
package app.core;

import java.util.Set;

public final class LazyProvider implements ContextProvider {
    public final int kind;
    public final ValueSupplier primary;
    public final ValueSupplier secondary;
    public final Object context;

    public LazyProvider(ValueSupplier primary, ValueSupplier secondary, ValueSupplier context) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.context = context;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0:
                // Each supplier is cast to the type this branch expects, so passing another
                // implementation fails with ClassCastException here, when getValue runs, not at
                // construction.
                return new RequestBundle(((StringSupplier) this.primary).get(), (RequestSettings) this.secondary.getValue(), ((SettingsSupplier) this.context).get());
            default:
                ListenerSource listenerSource = (ListenerSource) this.primary.getValue();
                ExecutorHandle executor = ThreadPools.DEFAULT;
                Checks.checkNotNull(executor);
                // The set comes from the static SetFactory.setOf, not from the factory stored in
                // context.
                Set s = SetFactory.setOf(listenerSource, executor);
                Checks.checkNotNull(s);
                return s;
        }
    }

    public LazyProvider(SetFactory factory, ValueSupplier source) {
        this.kind = 1;
        this.context = factory;
        this.primary = source;
        this.secondary = ChatBillingHelper.gate;
    }
}
