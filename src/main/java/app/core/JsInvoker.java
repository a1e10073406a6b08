/*
 * Callback taking three strings and a JSONObject, returning a string, and allowed to throw any
 * exception.
 */
package app.core;

import org.json.JSONObject;

public interface JsInvoker {
    String invoke(String str, String str2, String str3, JSONObject jSONObject) throws Exception;
}
