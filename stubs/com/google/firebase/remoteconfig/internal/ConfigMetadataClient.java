/*
 * Stand-in for Firebase Remote Config's fetch metadata store (firebase-config is not served): a
 * is its SharedPreferences and b the lock its writers hold, as the app's fetch callback uses them.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences a;
    public final Object b = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        a = preferences;
    }
}
