/*
 * Persists the crash library's small pieces of state in one SharedPreferences file opened in
 * multi-process mode: a native-crash flag, per-host IP lists, one stored event string, the referee
 * config version, its last update time and update interval, and a set of upload symbols. Every
 * method is static and reads or writes a single key through the shared preferences instance. Every
 * write uses commit, so the value is written synchronously before the call returns.
 */
package com.mm.rifle;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class RifleSharePreference {
    private static final String REFEREE_CONFIG = "refereeConfig";
    private static final String KEY_NATIVE_CRASH_HAPPEN = "native_crash_happen";
    private static final String KEY_REFEREE_HTTP_IP = "referee_http_ip_";
    private static final String KEY_EVENT_LOCAL = "event_local";
    private static final String KEY_REFEREE_VERSION = "referee_version";
    private static final String REFEREE_LAST_UPDATE_TIME = "last_update_time";
    private static final String REFEREE_UPDATE_INTERVAL = "referee_update_interval";
    private static final String KEY_UPLOAD_SYMBOLS = "upload_symbols";
    /**
     * Created during class initialization, so Global.context must already be set before any method
     * of this class is first called.
     */
    private static SharedPreferences preferences =
            Global.context.getSharedPreferences("pref_rifle_", Context.MODE_MULTI_PROCESS);

    public static void nativeCrash() {
        // Only ever set to true here; nothing in this class clears it, so it stays set across
        // restarts.
        preferences.edit().putBoolean(KEY_NATIVE_CRASH_HAPPEN, true).commit();
    }

    public static boolean happenNativeCrash() {
        return preferences.getBoolean(KEY_NATIVE_CRASH_HAPPEN, false);
    }

    public static void saveHttpDnsIp(String host, List<String> ips) {
        JSONArray array = new JSONArray();
        for (String ip : ips) {
            array.put(ip);
        }
        // Each host gets its own key, the prefix plus the host name, holding the list as a JSON
        // array string; an empty list stores [].
        preferences.edit().putString(KEY_REFEREE_HTTP_IP + host, array.toString()).commit();
    }

    public static List<String> getHttpDnsIp(String host) {
        // A host that was never saved falls back to an empty array and yields an empty list; if
        // the stored text is not valid JSON, the error is logged and the entries parsed before it
        // are returned.
        String res = preferences.getString(KEY_REFEREE_HTTP_IP + host, new JSONArray().toString());
        List<String> ips = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(res);
            for (int i = 0; i < array.length(); i++) {
                ips.add(array.getString(i));
            }
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
        return ips;
    }

    public static void saveEvent(String event) {
        preferences.edit().putString(KEY_EVENT_LOCAL, event).commit();
    }

    public static String getEvent() {
        return preferences.getString(KEY_EVENT_LOCAL, null);
    }

    public static int getRefereeVersion() {
        return preferences.getInt(KEY_REFEREE_VERSION, 0);
    }

    public static void saveRefereeVersion(int version) {
        preferences.edit().putInt(KEY_REFEREE_VERSION, version).commit();
    }

    public static long getRefereeLastUpdateConfigTimeMillis() {
        return preferences.getLong(REFEREE_LAST_UPDATE_TIME, 0L);
    }

    public static void saveRefereeLastUpdataConfigTimeMillis(long time) {
        // Zero or negative times are ignored, so the getter keeps returning its 0 default until a
        // positive time is saved.
        if (time <= 0) {
            return;
        }
        preferences.edit().putLong(REFEREE_LAST_UPDATE_TIME, time).commit();
    }

    public static long getRefereeUpdateInterval(long defaultV) {
        return preferences.getLong(REFEREE_UPDATE_INTERVAL, defaultV);
    }

    public static void saveRefereeUpdateInterval(long time) {
        preferences.edit().putLong(REFEREE_UPDATE_INTERVAL, time).commit();
    }

    public static void saveUploadSymbols(Set<String> uploadSymbols) {
        preferences.edit().putStringSet(KEY_UPLOAD_SYMBOLS, uploadSymbols).commit();
    }

    @Nullable
    public static Set<String> getUploadSymbols() {
        // Null when nothing was saved; the returned set belongs to SharedPreferences and should be
        // copied before it is changed.
        return preferences.getStringSet(KEY_UPLOAD_SYMBOLS, null);
    }
}
