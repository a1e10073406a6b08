package app.core;

public final class SingletonSupplier implements LazyProvider {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure AdServices is loaded first.
        ServiceRegistry registry = AdServices.registry;
        return ConfigHolder.INSTANCE.current().value();
    }
}
