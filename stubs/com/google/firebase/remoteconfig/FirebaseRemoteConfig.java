/*
 * Stand-in for Firebase Remote Config (firebase-config is not served): a is the A/B testing client
 * (null without one), c the activated-config cache, and b(JSONArray) turns the experiments of a
 * config into the string maps that A/B testing takes; these are what the app's activate callback uses.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseRemoteConfig {
    public final FirebaseABTesting a;
    public final ConfigCacheClient c;

    public FirebaseRemoteConfig(FirebaseABTesting abTesting, ConfigCacheClient activatedCache) {
        a = abTesting;
        c = activatedCache;
    }

    public static List<Map<String, String>> b(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
