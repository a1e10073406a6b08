/*
 * Supplies the package name of the Context taken from its supplier, which must be a ContextHolder.
 * The name passes through checkNotNull before it is returned.
 */
package app.core;

public final class PackageNameProvider implements ContextProvider {
    public final ValueSupplier contextProvider;

    @Override
    public final String getValue() {
        String packageName = ((ContextHolder) this.contextProvider).getContext().getPackageName();
        MediaTypeChecker.checkNotNull(packageName);
        return packageName;
    }

    public PackageNameProvider(ValueSupplier supplier) {
        this.contextProvider = supplier;
    }
}
