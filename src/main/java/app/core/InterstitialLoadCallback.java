/*
 * Completes an interstitial load. Both outcomes clear the loader's pending load under the loader's
 * lock, tell the load listener, and may queue event tasks on the loader's executor when the
 * NOTIFY_LISTENERS flag is on. Each outcome then reports through one of two paths. If
 * ReportingFlags.ENABLED is on and adRequest is non-null, the session tracker is added to
 * adRequest and flushed. Otherwise it is built and sent through the loader's reporter.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;

public final class InterstitialLoadCallback implements AsyncCallback {
    public final AdRenderer adRequest;
    public final InterstitialLoader loader;
    public final SessionTracker renderer;
    public final LoadListener listener;
    public final ErrorHandlers errorReporter;

    public InterstitialLoadCallback(InterstitialLoader interstitialLoader, LoadListener loadListener, AdRenderer adRenderer, SessionTracker sessionTracker, ErrorHandlers errorHandlers) {
        this.loader = interstitialLoader;
        this.listener = loadListener;
        this.adRequest = adRenderer;
        this.renderer = sessionTracker;
        this.errorReporter = errorHandlers;
    }

    @Override
    public final void onFailure(Throwable th) {
        // The throwable is mapped to error info before the lock is taken, so the mapping work does
        // not hold the loader.
        zze zzeData = this.errorReporter.mapper().toErrorInfo(th);
        // Holding the loader's lock keeps the pendingLoad reset and the listener calls in one step
        // for any other code that locks the loader.
        synchronized (this.loader) {
            this.loader.pendingLoad = null;
            this.errorReporter.notifier().notifyError(zzeData);
            if (((Boolean) zzba.zzc().get(Flags.NOTIFY_LISTENERS)).booleanValue()) {
                this.loader.executor.execute(new ErrorEventTask(this, zzeData, 1));
                this.loader.executor.execute(new ErrorCallbackTask(this, zzeData, 1));
            }
            ErrorLog.record(zzeData.zza, th, "InterstitialAdLoader.onFailure");
            this.listener.onFailed();
            if (((Boolean) ReportingFlags.ENABLED.value()).booleanValue() && this.adRequest != null) {
                this.adRequest.setErrorInfo(zzeData);
                this.renderer.setError(th);
                this.renderer.setSuccess(false);
                this.adRequest.add(this.renderer);
                this.adRequest.flush();
            } else {
                this.renderer.setErrorInfo(zzeData);
                this.renderer.setError(th);
                this.renderer.setSuccess(false);
                this.loader.reporter.report(this.renderer.build());
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // A result that is not an InterstitialAd throws ClassCastException here, before any state
        // changes.
        AdResult result = (InterstitialAd) obj;
        synchronized (this.loader) {
            this.loader.pendingLoad = null;
            // The dispatcher is pointed at the loader's event target and ad listener before
            // onLoaded runs, so the listener sees a fully wired result; the delegate must be a
            // ListenerBridge.
            if (((Boolean) zzba.zzc().get(Flags.NOTIFY_LISTENERS)).booleanValue()) {
                EventDispatcher dispatcher = result.events.dispatcher;
                dispatcher.addTarget(this.loader.eventTarget);
                ((ListenerBridge) dispatcher.delegate).target = this.loader.adListener;
            }
            this.listener.onLoaded(result);
            if (((Boolean) zzba.zzc().get(Flags.NOTIFY_LISTENERS)).booleanValue()) {
                this.loader.executor.execute(new LoadedEventTask(this, 3));
                this.loader.executor.execute(new LoadedCallbackTask(this, 3));
            }
            // The fallback path puts the request and response IDs on the session tracker itself;
            // the other path puts them on adRequest.
            if (!((Boolean) ReportingFlags.ENABLED.value()).booleanValue() || this.adRequest == null) {
                this.renderer.setRequestId(result.request.id);
                this.renderer.setResponseId(result.response.id);
                this.renderer.setSuccess(true);
                this.loader.reporter.report(this.renderer.build());
                return;
            }
            this.adRequest.setRequestId(result.request.id);
            this.adRequest.setResponseId(result.response.id);
            this.renderer.setSuccess(true);
            this.adRequest.add(this.renderer);
            this.adRequest.flush();
        }
    }
}
