/*
 * Collects ad listeners and request options through the zz-named zzbp overrides, then zze packages
 * them into an AdRequestResult. Listeners go into the shared ListenerSet and options into the
 * shared RequestConfig. zze takes a ListenerSnapshot of the listeners and derives type codes and
 * custom format names from it. It fills in a default ad size when none was set, then hands the
 * context, factory, config, snapshot and adListener to the result. The setters are expected to run
 * before zze, whose output reflects the state present at that call.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzbn;
import com.google.android.gms.ads.internal.client.zzbp;
import com.google.android.gms.ads.internal.client.zzcf;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzq;

import java.util.ArrayList;
import java.util.Objects;

public final class AdRequestBuilder extends zzbp {
    public final Context context;
    public final AdFactory adFactory;

    /**
     * Request options written by the setters; this same instance is passed to every
     * AdRequestResult the builder creates.
     */
    public final RequestConfig requestConfig = new RequestConfig();
    /**
     * Listeners written by the setters; zze reads them only through a ListenerSnapshot.
     */
    public final ListenerSet listenerSet = new ListenerSet();

    /**
     * Optional general listener set by zzl; passed to the result as is and may stay null.
     */
    public zzbh adListener;

    /**
     * The ad unit id is kept in the shared config, not in a field of the builder.
     */
    public AdRequestBuilder(AdFactory adFactory, Context context, String adUnitID) {
        this.adFactory = adFactory;
        requestConfig.adUnitId = adUnitID;
        this.context = context;
    }

    @Override
    public final zzbn zze() {
        final ListenerSet currentListeners = (ListenerSet) Objects.requireNonNull(listenerSet);
        // From here on, listener state is read from this snapshot, not from listenerSet directly.
        final ListenerSnapshot listeners = new ListenerSnapshot(currentListeners);

        // Type codes of the listeners that have been set.
        final RequestConfig config = requestConfig;
        // Codes are added in the fixed order below, so a native and a video listener alone give
        // ["6", "7"]; any number of custom formats adds code 3 only once.
        final ArrayList<String> typeIds = new ArrayList<>();
        if (listeners.nativeAdListener != null) {
            typeIds.add(Integer.toString(6));
        }
        if (listeners.fullScreenListener != null) {
            typeIds.add(Integer.toString(1));
        }
        if (listeners.appEventListener != null) {
            typeIds.add(Integer.toString(2));
        }
        if (!listeners.customListenerKeys.isEmpty()) {
            typeIds.add(Integer.toString(3));
        }
        if (listeners.videoListener != null) {
            typeIds.add(Integer.toString(7));
        }
        config.typeIds = typeIds;

        // One name per custom format key, in the snapshot's key order; empty when no custom
        // listener was registered.
        final ArrayList<String> typeNames = new ArrayList<>(listeners.customListenerKeys.size);
        for (int i = 0; i < listeners.customListenerKeys.size; ++i) {
            typeNames.add((String) listeners.customListenerKeys.keyAt(i));
        }
        requestConfig.typeNames = typeNames;

        // zzj sets the size together with the unified native listener; if it was never called or
        // was given null, the size falls back to zzq.zzc().
        if (requestConfig.adSize == null) {
            requestConfig.adSize = zzq.zzc();
        }

        return new AdRequestResult(context, adFactory, requestConfig, listeners, adListener);
    }

    @Override
    public final void zzf(AppEventListener appEventListener) {
        listenerSet.appEventListener = appEventListener;
    }

    @Override
    public final void zzg(FullScreenListener fullScreenListener) {
        listenerSet.fullScreenListener = fullScreenListener;
    }

    @Override
    public final void zzh(String customFormatId, CustomListener customListener, CustomClickListener clickHandler) {
        listenerSet.customListeners.put(customFormatId, customListener);
        // A null click handler leaves any handler already stored for this format id in place.
        if (clickHandler != null)
            listenerSet.customClickListeners.put(customFormatId, clickHandler);
    }

    @Override
    public final void zzi(VideoListener videoListener) {
        listenerSet.videoListener = videoListener;
    }

    @Override
    public final void zzj(UnifiedNativeAdListener listener, zzq adSize) {
        listenerSet.unifiedNativeAdListener = listener;
        // This size is the one zze keeps; a null here is replaced by the default in zze.
        requestConfig.adSize = adSize;
    }

    @Override
    public final void zzk(NativeAdListener nativeAdListener) {
        listenerSet.nativeAdListener = nativeAdListener;
    }

    @Override
    public final void zzm(AdManagerAdViewOptions adManagerAdViewOptions) {
        requestConfig.managerViewOptions = adManagerAdViewOptions;
        // Null options clear the stored options but leave manualImpressions at its previous value.
        if (adManagerAdViewOptions != null) {
            requestConfig.manualImpressions = adManagerAdViewOptions.getManualImpressionsEnabled();
        }
    }

    @Override
    public final void zzn(NativeAdOptions options) {
        requestConfig.nativeOptions = options;
        // Setting native options always replaces the flags with a fresh zzfl(false, true, false),
        // whatever options are passed.
        requestConfig.flags = new zzfl(false, true, false);
    }

    @Override
    public final void zzo(RequestOptions requestOptions) {
        requestConfig.requestOptions = requestOptions;
    }

    @Override
    public final void zzp(PublisherAdViewOptions options) {
        requestConfig.publisherViewOptions = options;

        // manualImpressions is shared with zzm, so whichever of the two setters runs last decides
        // it.
        if (options != null) {
            requestConfig.manualImpressions = options.zzc();
            requestConfig.extraFlag = options.zza();
        }
    }

    @Override
    public final void zzq(zzcf adTargetingParams) {
        requestConfig.targeting = adTargetingParams;
    }

    @Override
    public final void zzl(zzbh listener) {
        adListener = listener;
    }
}
