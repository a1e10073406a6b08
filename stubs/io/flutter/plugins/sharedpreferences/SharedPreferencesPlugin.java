/*
 * Stand-in for the Flutter shared_preferences plugin (not served): field a is its
 * SharedPreferences file "FlutterSharedPreferences", b the list encoder, and c(file, key) reads one
 * value from another preferences file; these are what the app's message handlers use.
 */
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesPlugin implements Messages.a {
    private final Context context;
    public final SharedPreferences a;
    public final SharedPreferencesListEncoder b = new SharedPreferencesListEncoder();

    public SharedPreferencesPlugin(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        a = this.context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }

    public Object c(String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getAll().get(key);
    }
}
