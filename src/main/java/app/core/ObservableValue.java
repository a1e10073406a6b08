package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * An int kept in the app's preferences under a key, with the value used until one is stored.
 */
public final class ObservableValue {
    public final String key;
    public final int defaultValue;

    public ObservableValue(String key, int defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    private SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences("app_values", Context.MODE_PRIVATE);
    }

    public int get() {
        return prefs().getInt(key, defaultValue);
    }

    public void set(int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
