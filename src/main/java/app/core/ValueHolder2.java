/*
 * Exposes the registry's value field as a ContextProvider, reading it fresh on every get call.
 */
package app.core;

public final class ValueHolder2 implements ContextProvider {
    public final ListenerRegistry registry;

    public ValueHolder2(ListenerRegistry listenerRegistry) {
        super();
        this.registry = listenerRegistry;
    }

    @Override
    public final Object get() {
        return this.registry.value;
    }
}
