/*
 * Provider of task type 12. When asked for a task, it records optional signals in a shared map
 * and, if their flags are on, fills a new Bundle from the signals helper. It then wraps itself and
 * the bundle in a SignalBundleTask future.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

public final class SignalBundleProvider implements TaskProvider {

    /** Holds the collected signals. */
    public final SignalMap signalMap;

    public final String adUnitId;

    public final String adFormat;

    public final zzj adUtils;

    public final BundleBuilder bundleBuilder;

    public final SignalsHelper signalsHelper;

    public final ConfigSnapshot adRequest;

    public static final Object LOCK = new Object();

    /** Creates a new instance of {@link SignalBundleProvider}. */
    public SignalBundleProvider(
             String adUnitId,
             String adFormat,
             BundleBuilder bundleBuilder,
             SignalsHelper signalsHelper,
             ConfigSnapshot adRequest,
             SignalMap signalMap) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.bundleBuilder = bundleBuilder;
        this.signalsHelper = signalsHelper;
        this.adRequest = adRequest;
        // The util object is looked up once, at construction, not for each task.
        this.adUtils = (zzj) zzt.zzo().getUtil();
        this.signalMap = signalMap;
    }

    @Override
    public final int getType() {
        return 12;
    }

    /** Collects the enabled signals into a bundle and wraps it in a task. */
    @Override
    public final ApiClientTask createTask() {
        final Bundle bundle = new Bundle();
        // With this flag on, the ad unit id is stored in the shared signal map under seq_num,
        // replacing any earlier value.
        if ((Boolean) zzba.zzc().getValue(FlagRegistry.SEQ_NUM_SIGNAL)) {
            signalMap.signals.put("seq_num", this.adUnitId);
        }
        // The builder is updated from the request details before the helper's bundle is copied, so
        // the copy reflects this request; with the flag off the bundle stays empty.
        if ((Boolean) zzba.zzc().getValue(FlagRegistry.BUNDLE_SIGNALS)) {
            this.bundleBuilder.update(adRequest.details);
            bundle.putAll(this.signalsHelper.getBundle());
        }
        return TaskFutures.wrap(
                new SignalBundleTask(this, bundle));
    }
}
