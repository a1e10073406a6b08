/*
 * Stand-in for the Flutter shared_preferences plugin's list encoder (not served): a(list) gives the
 * text a string list is stored as (here a JSON array).
 */
package io.flutter.plugins.sharedpreferences;

import java.util.List;

import org.json.JSONArray;

public class SharedPreferencesListEncoder {
    public String a(List<String> list) {
        return new JSONArray(list).toString();
    }
}
