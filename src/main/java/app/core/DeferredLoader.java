/*
 * Loads an ad result in the background and hands out its outcome, deciding under a lock whether to
 * reuse the stored future or start a new load. load starts a session tracker, runs a LoadRunnable
 * on the shared ad executor, and attaches success and failure callbacks that receive the same
 * tracker. state begins at 1 and is set to 2 whenever a load is triggered from getResult.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzbb;

public final class DeferredLoader
{
    public final AdConfig config;
    public final Context context;
    public final Object lock;
    public LoadFuture loadFuture;
    public final AdCallbacks listener;
    public final zzbb serviceHandle;
    public final zzbb taskRunner;
    public int state;
    public final String adUnitId;

    /**
     * Returns the new future without storing it, so only getResult's fallback branch makes it the
     * current loadFuture.
     */
    public final LoadFuture load() {
        SessionTracker executionContext = UndeliveredHandler.createTracker(context, 6);
        executionContext.start();
        LoadFuture future = new LoadFuture(serviceHandle);
        AdExecutors.executor.execute(new LoadRunnable(this, future));
        future.addCallbacks(new SuccessCallback(this, future, executionContext), new FailureCallback(this, future, executionContext));
        return future;
    }

    public DeferredLoader(final Context context, final AdConfig config, final String adUnitId, final AdCallbacks listener) {
        this.lock = new Object();
        this.state = 1;
        this.adUnitId = adUnitId;
        this.context = context.getApplicationContext();
        this.config = config;
        this.listener = listener;
        // Both handles are read from GlobalSettings once, at construction.
        this.taskRunner = GlobalSettings.taskRunner;
        this.serviceHandle = GlobalSettings.serviceHandle;
    }

    public final AdResult getResult() {
        synchronized (this.lock) {
            if (this.loadFuture != null && this.state == 0) {
                this.loadFuture.addCallbacks(new StateCallback(this, 2), CallbackDefaults.fallback);
            }

            synchronized (this.lock) {
                // A status of -1, or no future yet, forces a fresh load that replaces the stored
                // future.
                if (this.loadFuture != null && this.loadFuture.getStatus() != -1) {
                    if (this.state == 0) {
                        return this.loadFuture.getResult();
                    } else {
                        if (this.state == 1) {
                            // starts a new load but still answers with the current one
                            this.state = 2;
                            this.load();
                        }

                        return this.loadFuture.getResult();
                    }
                } else {
                    this.state = 2;
                    this.loadFuture = this.load();
                    return this.loadFuture.getResult();
                }
            }
        }
    }
}
