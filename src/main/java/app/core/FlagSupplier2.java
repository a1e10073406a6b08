/*
 * Singleton provider whose provide call returns the current value read from FlagValues.SUPPLIER
 * each time.
 */
package app.core;

public final class FlagSupplier2 implements ConfigProvider2 {
    public static final FlagSupplier2 INSTANCE = new FlagSupplier2();

    @Override
    public final Object provide() {
        ConfigKeyType provider = ConfigConstants.DEFAULT;
        return FlagValues.SUPPLIER.get().value();
    }
}
