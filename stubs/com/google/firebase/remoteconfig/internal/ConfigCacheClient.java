/*
 * Stand-in for Firebase Remote Config's config cache (firebase-config is not served): b is the
 * file the configs persist to and c the cached task of the current config, as the app's activate
 * callback clears them.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigCacheClient {
    public final ConfigStorageClient b;
    public Task<ConfigContainer> c;

    public ConfigCacheClient(ConfigStorageClient storage) {
        b = storage;
    }
}
