/*
 * Supplies a device identifier and a UUID derived from it. The identifier is cached in preferences
 * under "android_id", where "-1" means not yet resolved. getAndroidId prefers the advertising ID
 * and falls back to the secure Android ID setting, then persists the result so later instances
 * read it straight from preferences.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AndroidIdProvider extends BaseRepository {
    public static final Object LOCK = new Object();
    private static final ExecutorService FETCH_EXECUTOR = Executors.newSingleThreadExecutor();
    public static volatile AndroidIdProvider instance;
    public final StringPreference prefs;
    public final ApiClient<Boolean> hasAdvertisingIdLoaded = ApiClient.create();
    public final ApiClient<Boolean> hasAndroidIdLoaded = ApiClient.create();
    public volatile String androidId;
    public String cachedUuid = null;

    public AndroidIdProvider(Context context) {
        this.prefs = new StringPreference(context, "android_id", "-1");
        this.androidId = (String) this.prefs.get();
    }

    public final String getUuid() {
        String uuid = UUID.nameUUIDFromBytes(getAndroidId().getBytes(CollectionUtils2.UTF_8)).toString();
        // The first UUID computed is kept for this provider's lifetime, and UUIDs computed on
        // later calls are discarded.
        if (this.cachedUuid == null) {
            this.cachedUuid = uuid;
        }
        if (this.cachedUuid == null) {
            this.cachedUuid = "";
        }
        return this.cachedUuid;
    }

    public final String getAndroidId() {
        // Each call queues an AdvertisingIdFetchTask on the single-thread executor before the
        // cached value is checked.
        FETCH_EXECUTOR.execute(new AdvertisingIdFetchTask(this));
        // The ID is resolved only while the cached value is still the "-1" default, and the lookup
        // holds this instance's lock.
        if ("-1".equals(this.androidId)) {
            String str;
            synchronized (this) {
                str = "-1";
                try {
                    str = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.context).getId();
                } catch (Exception e) {
                    Objects.requireNonNull(AppContext.context);
                }
                // If the advertising ID lookup threw, str is still "-1" and the secure settings ID
                // is used instead.
                if ("-1".equals(str)) {
                    str = Settings.Secure.getString(AppContext.context.getContentResolver(), "android_id");
                }
            }
            this.androidId = str;
            this.prefs.set(this.androidId);
        }
        // hasAdvertisingIdLoaded emits TRUE on every call, whether the ID came from the cache or
        // was just resolved.
        this.hasAdvertisingIdLoaded.emit(Boolean.TRUE);
        return this.androidId;
    }
}
