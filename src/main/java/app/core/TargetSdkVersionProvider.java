/*
 * Shared Extractor that reads the target SDK version from a Context's ApplicationInfo as a string.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.Map;

public final class TargetSdkVersionProvider implements VersionComponents.Extractor {
    public static final TargetSdkVersionProvider INSTANCE = new TargetSdkVersionProvider();

    /**
     * Puts a new empty list under the key, replacing any existing entry, and returns it for the
     * caller to fill.
     */
    public static ArrayList createListForKey(Map map, Object obj) {
        ArrayList arrayList = new ArrayList();
        map.put(obj, arrayList);
        return arrayList;
    }

    @Override
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // A targetSdkVersion of 33 gives "33"; a null ApplicationInfo gives an empty string.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
