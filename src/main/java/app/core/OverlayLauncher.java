/*
 * Launches an ad overlay once its request task has produced a result. showOverlay takes the task's
 * result from TaskUtils.await and marks the event listener active. When enabled, it takes two
 * flags and a volume from the overlay policy. It then builds an AdOverlayInfoParcel from the
 * stored settings and hands it to zzm.zza. All stored inputs are fixed at construction, and only
 * the overlay option, launch context and callback vary per call.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;

public final class OverlayLauncher implements ViewBuilderParams {
    public final Context context;
    public final AdConfig settings;
    public final Task request;
    public final AdSettings adConfig;
    public final EventInfo listener;
    public final ConfigSnapshot bridge;
    public final OverlayPolicy policy;
    public final boolean enabled;


    @Override
    public final void showOverlay(boolean overlayOption, Context context, OverlayCallback callback) {
        TaskResult result = (TaskResult) TaskUtils.await(this.request);
        this.listener.setActive(true);
        float volume = 0.0f;
        // When enabled is false the policy is not consulted, so both policy flags stay false and
        // the volume stays 0.0.
        boolean volMuted = this.enabled ? this.policy.canPlay(false) : false;
        zzt.zzp();
        boolean fullScreen = zzs.zzE(this.context);
        boolean paused = this.enabled ? this.policy.isMuted() : false;
        if (this.enabled) {
            volume = this.policy.getVolume();
        }
        zzj overlaySettings = new zzj(volMuted, fullScreen, paused, volume, -1, overlayOption, this.adConfig.overlayEnabled, false);
        if (callback != null) {
            callback.zzf();
        }
        zzt.zzi();
        OverlayInfo overlayInfo = result.getOverlayInfo();
        AdOverlayInfoParcel info =
                new AdOverlayInfoParcel(null, overlayInfo, null, this.listener, this.adConfig.orientation, this.settings, this.adConfig.overlayUrl, overlaySettings, this.adConfig.adInfo.secondaryId, this.adConfig.adInfo.primaryId, this.bridge.requestId, callback);
        // The parcel is launched with the context passed to this method, while zzs.zzE above
        // received the stored context.
        zzm.zza(context, info, true);
    }

    /**
     * Parameter and field names differ: adConfig is stored in settings, adSettings in adConfig,
     * eventInfo in listener, config in bridge and canPlay in enabled.
     */
    public OverlayLauncher(Context context, AdConfig adConfig, Task adTask, AdSettings adSettings, EventInfo eventInfo, ConfigSnapshot config, boolean canPlay, OverlayPolicy overlayPolicy) {
        this.context = context;
        this.settings = adConfig;
        this.request = adTask;
        this.adConfig = adSettings;
        this.listener = eventInfo;
        this.bridge = config;
        this.policy = overlayPolicy;
        this.enabled = canPlay;
    }
}
