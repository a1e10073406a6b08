/*
 * Stand-in for Firebase Remote Config's fetch handler (not served; no config server): g is the
 * metadata store that fetch outcomes are written to; FetchResponse is a fetch's outcome.
 */
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public final ConfigMetadataClient g;

    public ConfigFetchHandler(ConfigMetadataClient metadataClient) {
        g = metadataClient;
    }

    public static class FetchResponse {
    }
}
