/*
 * Supplies a new Session on each get, wrapping the MessageWrapper currently returned by the
 * ValueSupplier.
 */
package app.core;

public final class SessionProvider implements ContextProvider {
    public final ValueSupplier provider;

    public SessionProvider(ValueSupplier provider) {
        this.provider = provider;
    }


    @Override
    public final Object get() {
        MessageWrapper wrapper = (MessageWrapper) provider.getValue();
        return new Session(wrapper);
    }
}
