package app.core;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the advertising id off the main thread, where Play services may answer it, and tells the
 * provider that the lookup is over, found or not.
 */
public final class AdvertisingIdFetchTask implements Runnable {
    private final AndroidIdProvider provider;

    public AdvertisingIdFetchTask(AndroidIdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(AppContext.context);
        } catch (Exception e) {
            // no advertising id on this device; the Settings id stands in
        }
        provider.hasAdvertisingIdLoaded.emit(Boolean.TRUE);
    }
}
