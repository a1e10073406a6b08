/*
 * Assembles an AdServices from five injected suppliers. getValue asks each supplier once, in field
 * order, for a Context, an AdConfig, an AdLogger, an AdStorage and a zzg helper, then passes them
 * to the AdServices constructor in that order. Nothing is cached, so every getValue call queries
 * all five suppliers again and returns a new AdServices.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzg;

public final class AdServicesFactory implements ProviderFactory {
    public final ValueSupplier contextProvider;
    public final ValueSupplier configProvider;
    public final ValueSupplier loggerProvider;
    public final ValueSupplier storageProvider;
    public final ValueSupplier utilProvider;

    public AdServicesFactory(ValueSupplier valueSupplier, ValueSupplier valueSupplier2, ValueSupplier valueSupplier3, ValueSupplier valueSupplier4, ValueSupplier valueSupplier5) {
        this.contextProvider = valueSupplier;
        this.configProvider = valueSupplier2;
        this.loggerProvider = valueSupplier3;
        this.storageProvider = valueSupplier4;
        this.utilProvider = valueSupplier5;
    }

    public final AdServices getValue() {
        // Four of the suppliers are cast to concrete types (ContextHolder, AdConfigFactory,
        // AdStorageFactory, UtilFactory), so wiring in any other ValueSupplier fails here with
        // ClassCastException; only loggerProvider is read through the plain ValueSupplier
        // getValue.
        Context context = ((ContextHolder) this.contextProvider).getContext();
        AdConfig config = ((AdConfigFactory) this.configProvider).getValue();
        AdLogger adLogger = (AdLogger) this.loggerProvider.getValue();
        AdStorage storage = ((AdStorageFactory) this.storageProvider).getValue();
        zzg util = ((UtilFactory) this.utilProvider).getValue();
        return new AdServices(context, config, adLogger, storage, util);
    }
}
