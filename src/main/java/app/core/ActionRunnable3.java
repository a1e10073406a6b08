/*
 * Runs one of several deferred actions on a stored target object, and the integer kind fixed at
 * construction chooses which branch casts the target and what it does. The kind and the target
 * passed to the constructor must agree: if a branch casts the target to a type it is not, running
 * it throws ClassCastException. Kinds 0 through 6 each have their own branch. Any other value
 * falls to the default branch, which expects an ExecutorTaskHost.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Objects;

public final class ActionRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdSignalsCollector collector = (AdSignalsCollector) this.target;
                Objects.requireNonNull(collector);
                try {
                    // The client is created and started only while none is stored and ad ID
                    // collection is enabled, so a client from an earlier run is reused as is.
                    if (collector.advertisingIdClient == null && collector.adIdEnabled) {
                        AdvertisingIdClient client = new AdvertisingIdClient(collector.context);
                        client.start();
                        collector.advertisingIdClient = client;
                    }
                    return;
                } catch (GooglePlayServicesNotAvailableException | IOException | GooglePlayServicesRepairableException unused) {
                    // If start fails with a Play services or IO error, the field stays null, so a
                    // later run with the flag still set tries again.
                    collector.advertisingIdClient = null;
                    return;
                }
            case 1:
                CallbackTarget callbackTarget = (CallbackTarget) this.target;
                // A cancelled target gets no onReady call and the run just returns.
                if (!callbackTarget.cancelled) {
                    callbackTarget.listener.onReady(callbackTarget);
                    return;
                }
                return;
            case 2:
                Availability availability = (Availability) this.target;
                availability.host.prepareOverlay();
                // The overlay is looked up after prepareOverlay has run and may be null, in which
                // case nothing more is done.
                zzl overlay = availability.host.getAdOverlay();
                if (overlay != null) {
                    overlay.zzx();
                    return;
                }
                return;
            case 3:
                ReportState state = ((ReportSession) this.target).owner.state;
                // The flush and the completed flag are both done under the state's monitor, so
                // other code locking the same state never sees completed as true before the flush
                // has finished.
                synchronized (state) {
                    state.flush();
                    state.completed = true;
                }
                return;
            case 4:
                AdLoadNotifier notifier = (AdLoadNotifier) this.target;
                AdLoadCallback callback = notifier.delegate.callback;
                // With no callback registered, the load notice is dropped.
                if (callback != null) {
                    try {
                        callback.onAdLoaded((zzbu) notifier.clientProvider.getValue(), new WrappedObject<>(notifier.context));
                        return;
                    } catch (RemoteException e) {
                        // A RemoteException from the callback is logged and swallowed instead of
                        // reaching the executor.
                        AdLog.logError("RemoteException when notifyAdLoad is called", e);
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                ((DeferredAction) this.target).complete();
                return;
            case 6:
                ((ContextDependent) this.target).invoke();
                return;
            default:
                // Every kind not matched above lands here, and an IndexedRunnable built with index
                // 11 is handed to the host's background executor.
                ExecutorTaskHost host = (ExecutorTaskHost) this.target;
                host.executors.background().execute(new IndexedRunnable(host, 11));
                return;
        }
    }

    public ActionRunnable3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
