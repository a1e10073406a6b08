/*
 * Shared singleton Supplier of FlagSet values. The constructor wraps a FlagDefaults-backed
 * InstanceSupplier with SupplierUtils.wrapForSerialization, and get delegates to that wrapper and
 * casts the result.
 */
package app.core;

public final class ServiceProviderHolder implements Supplier {
    public static final ServiceProviderHolder instance = new ServiceProviderHolder();
    public final Supplier provider;

    public ServiceProviderHolder() {
        FlagDefaults helper = new FlagDefaults();
        InstanceSupplier source = new InstanceSupplier(helper);
        provider = SupplierUtils.wrapForSerialization(source);
    }

    @Override // app.core.Supplier
    public final FlagSet get() {
        return (FlagSet) provider.get();
    }
}
