/*
 * Stand-in for Firebase Analytics (not served; no analytics server). While collection is enabled,
 * events, the user id and user properties go to android.util.Log under the tag "FA".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private volatile boolean enabled = true;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUserId(String id) {
        if (enabled) {
            Log.d("FA", "user id: " + id);
        }
    }

    public void setUserProperty(String name, String value) {
        if (enabled) {
            Log.d("FA", "user property " + name + ": " + value);
        }
    }

    public void logEvent(String name, Bundle params) {
        if (enabled) {
            Log.d("FA", "event " + name + ": " + params);
        }
    }
}
