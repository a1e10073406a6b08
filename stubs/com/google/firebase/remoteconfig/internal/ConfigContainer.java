/*
 * Stand-in for one Firebase Remote Config config (firebase-config is not served): d holds its A/B
 * testing experiments.
 */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public class ConfigContainer {
    public final JSONArray d;

    public ConfigContainer(JSONArray abtExperiments) {
        d = abtExperiments;
    }
}
