/*
 * Stand-in for Firebase Performance's RemoteConfigManager (firebase-perf is not served; no config
 * server): one instance; a(manager, result) records whether the last fetch succeeded.
 */
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    private volatile boolean lastFetchSucceeded;

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public static void a(RemoteConfigManager manager, Boolean fetched) {
        manager.lastFetchSucceeded = Boolean.TRUE.equals(fetched);
    }

    public boolean isLastFetchSucceeded() {
        return lastFetchSucceeded;
    }
}
