/*
 * Singleton provider whose get returns whatever the supplier from ServiceProviderHolder.instance
 * produces.
 */
package app.core;

public final class FlagSupplier implements ConfigProvider2 {
    public static final FlagSupplier INSTANCE = new FlagSupplier();

    public FlagSupplier() {
    }

    @Override
    public final Object get() {
        ConfigFlag flag = ConfigHolder.SUPPLIER_FLAG;
        return ServiceProviderHolder.instance.get().get();
    }
}
