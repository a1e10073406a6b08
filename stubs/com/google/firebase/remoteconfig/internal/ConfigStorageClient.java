/*
 * Stand-in for Firebase Remote Config's config file (firebase-config is not served): a is the
 * context whose files dir holds it and b the file name.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public class ConfigStorageClient {
    public final Context a;
    public final String b;

    public ConfigStorageClient(Context context, String fileName) {
        a = context;
        b = fileName;
    }
}
