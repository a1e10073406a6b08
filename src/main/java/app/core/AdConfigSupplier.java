/*
 * Shared singleton whose supply() returns the current value held by the FlagSource instance.
 */
package app.core;

public final class AdConfigSupplier implements ConfigProvider2 {
    public static final AdConfigSupplier INSTANCE = new AdConfigSupplier();

    @Override
    public final Object supply() {
        ConfigKeyType configKeyType = ConfigConstants.key;
        return FlagSource.instance.get().currentValue();
    }
}
