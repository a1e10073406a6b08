/*
 * Builds a service object on each getValue call, and the constructor chooses which one. The
 * two-argument form sets mode 0 and yields a ContextService; the three-argument form sets mode 1
 * and yields GlobalSettings. Both read a Context from contextProvider, which must be a
 * ContextHolder. Mode 0 fills settingsProvider and fallbackProvider with fixed default suppliers
 * instead of taking them as arguments.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

public final class ContextServiceProvider implements ContextProvider {
    public final int mode;
    public final ValueSupplier contextProvider;
    public final ValueSupplier configProvider;
    public final ValueSupplier settingsProvider;
    public ValueSupplier fallbackProvider;

    @Override
    public final Object getValue() {
        switch (this.mode) {
            case 0: {
                Context context = ((ContextHolder) this.contextProvider).getContext();
                ServiceConfig config = (ServiceConfig) this.configProvider.getValue();
                ThreadPool pool = ThreadPools.shared;
                MediaTypeChecker.checkNotNull(pool);
                return new ContextService(context, config, pool);
            }
            default:
                Context context = ((ContextHolder) this.contextProvider).getContext();
                // In mode 1 configProvider must be a ClientParamsHolder, while mode 0 reads it
                // through getValue as a ServiceConfig; a supplier of the wrong type fails with
                // ClassCastException.
                ClientParams params = ((ClientParamsHolder) this.configProvider).getParams();
                AdCallbacks adCallbacks = (AdCallbacks) this.settingsProvider.getValue();
                // Construction runs while holding GlobalSettings.lock, so concurrent calls build
                // their instances one at a time.
                synchronized (GlobalSettings.lock) {
                    Object obj = GlobalSettings.lock;

                    // The application context replaces the passed context whenever it is non-null.
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        context = applicationContext;
                    }
                    return new GlobalSettings(context, params, (String) zzba.zzc().a(FlagRegistry.settingsFlag), adCallbacks);
                }
        }
    }

    public ContextServiceProvider(ValueSupplier valueProvider, ValueSupplier valueProvider2, ValueSupplier valueProvider3) {
        this.mode = 1;
        this.contextProvider = valueProvider;
        this.configProvider = valueProvider2;
        this.settingsProvider = valueProvider3;
    }

    public ContextServiceProvider(ValueSupplier contextSupplier, ValueSupplier configSupplier) {
        this.mode = 0;
        SettingsSupplier settings = DefaultSuppliers.settings;
        GateSupplier gate = ChatBillingHelper.gate;
        this.contextProvider = contextSupplier;
        this.configProvider = configSupplier;
        this.settingsProvider = settings;
        this.fallbackProvider = gate;
    }
}
