/*
 * Holds three loosely typed fields whose meaning depends on which constructor built the object. In
 * the first form they hold a name and a fresh MutableHolder that applyState updates. In the second
 * they hold a string and two maps. In the third they hold a request config, settings and an
 * adapter class name. applyState and getAdapterConfig cast these fields, so each works only on an
 * object built by the matching constructor.
 */
package app.core;

import java.util.HashMap;

public final class MediationConfig {
    public Object adapterName;
    public Object adapterState;
    public Object extras;

    public MediationConfig(Object adapterName) {
        this.adapterState = new MutableHolder();
        this.adapterName = adapterName;
    }

    public final Object applyState(Object obj, Object obj2) {
        // Throws ClassCastException unless the object was built with the single-argument
        // constructor.
        MutableHolder mutableHolder = (MutableHolder) this.adapterState;
        mutableHolder.first = obj;
        mutableHolder.second = obj2;
        // Returns the stored name unchanged after putting both values into the holder.
        return this.adapterName;
    }

    public MediationConfig(String str, HashMap hashMap, HashMap hashMap2) {
        this.adapterState = str;
        this.extras = hashMap;
        this.adapterName = hashMap2;
    }

    public MediationConfig(AdRequestConfig adRequestConfig, AdSettings adSettings, String str) {
        String str2;
        this.adapterState = adRequestConfig;
        this.extras = adSettings;
        if (str != null) {
            str2 = str;
        } else {
            // A null adapter name falls back to the AdMob adapter class name.
            str2 = "com.google.ads.mediation.admob.AdMobAdapter";
        }
        this.adapterName = str2;
    }

    public final AdMediationInfo getAdapterConfig() {
        return ((AdRequestConfig) this.adapterState).details.mediationInfo;
    }
}
