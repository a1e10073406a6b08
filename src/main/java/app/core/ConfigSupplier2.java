/*
 * Stateless singleton provider whose get looks up the service locator's current provider on each
 * call and returns that provider's value.
 */
package app.core;

public final class ConfigSupplier2 implements ConfigProvider2 {

    public static final ConfigSupplier2 INSTANCE = new ConfigSupplier2();

    @Override
    public final Object get() {
        final ConfigValue value = ConfigConstants.DEFAULT;
        return ServiceLocator.INSTANCE.getProvider().getValue();
    }
}
