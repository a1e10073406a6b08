/*
 * Reads a JsonReader into a JSONObject and keeps it along with its ad HTML, base URL and nested ad
 * JSON.
 */
package app.core;

import android.util.JsonReader;

import com.google.android.gms.ads.internal.util.zzbu;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponse {
    public final String baseUrl;
    public final JSONObject response;
    public final JSONObject adJson;
    public final String html;

    public AdResponse(JsonReader jsonReader) throws IllegalStateException, IOException, JSONException, NumberFormatException {
        JSONObject json = zzbu.zzh(jsonReader);
        this.response = json;
        // Absent keys leave html and baseUrl null rather than empty.
        this.html = json.optString("ad_html", null);
        this.baseUrl = json.optString("ad_base_url", null);
        this.adJson = json.optJSONObject("ad_json");
    }
}
