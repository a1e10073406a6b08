/*
 * Listens for banner events and, on each ad request event, checks EVENT_FLAG. When the flag is on,
 * it fetches a SignalBundle from util and passes it to the shared zzt handler together with the
 * context, adState, dispatcher.settings and tracker. It then runs the scheduler whether or not the
 * flag is on. Notify callbacks are ignored. Every collaborator comes in once through the
 * constructor and is held in a final field.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.zzt;

/**
 *  Ad event handling logic.
 *
 */
public final class AdEventHandler implements BannerListener {

    public final Context context;

    public final ConfigSnapshot dispatcher;

    public final AdConfig adState;

    public final zzg util;

    public final EventScheduler scheduler;

    public final AdCallbacks tracker;

    public AdEventHandler(final Context context, final ConfigSnapshot eventDispatcher, final AdConfig state, final zzg zzgVar,
            final EventScheduler succinctPropsStore, final AdCallbacks eventTracker) {
        this.context = context;
        this.dispatcher = eventDispatcher;
        this.adState = state;
        this.util = zzgVar;
        this.scheduler = succinctPropsStore;
        this.tracker = eventTracker;
    }

    @Override
    public final void onEvent(final AdRequestData event) {

        // The flag is read from the flag store on every event rather than cached in this handler.
        if ((Boolean) zzba.zzc().get(FlagRegistry.EVENT_FLAG)) {
            final SignalBundle signal = util.zzh();
            zzt.zza().zzc(context, adState, dispatcher.settings, signal, tracker);
        }
        // Runs on every event, after the forwarding call returns when the flag is on.
        scheduler.run();
    }

    @Override
    public final void onNotify(final AdRequestConfig request) {
        // do nothing
    }
}
