/*
 * Base for bridges that route commands from an MKWebView to an Act. dispatchCommand logs the call,
 * checks that the activity is still alive and the web view is present, and wraps both with the
 * current callbackId in an ActHolder. It then passes the method name and params to the subclass's
 * handleMethod and returns true only when handleMethod does. insertCallback sends a result string
 * back through the callback named in the params.
 */
package app.core;

import android.text.TextUtils;

import com.dramero.common.android.app.Act;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import org.json.JSONObject;

public abstract class MkJsBridge extends JsBridgeBase {
    public Act activity;
    public String callbackId = "";
    public MKWebView webView;

    public abstract boolean handleMethod(ActHolder holder, String str, JSONObject jSONObject);

    public MkJsBridge(Act act, MKWebView mKWebView) {
        super(mKWebView);
        this.activity = act;
        this.webView = mKWebView;
    }

    @Override // app.core.JsBridgeBase
    public final boolean dispatchCommand(String str, String str2, JSONObject jSONObject) throws Exception {
        String str3 = str;
        String str4 = str2;
        JSONObject jSONObject2 = jSONObject;
        // params must be non-null, because toString is called on it while logging, before any
        // other check runs.
        AppLog.i("MkJsBridge", "runCommand:" + str3 + "->method:" + str4 + "-> params:" + jSONObject.toString());
        Act act = this.activity;
        ActHolder holder = null;
        if (act == null || act.isFinishing() || this.webView == null) {
            return false;
        }
        Act act2 = this.activity;
        MKWebView mKWebView = this.webView;
        String str5 = this.callbackId;
        if (!(act2 == null || act2.isFinishing() || mKWebView == null)) {
            // A null callbackId is replaced with an empty string, so ActHolder always receives a
            // non-null id.
            if (str5 == null) {
                str5 = "";
            }
            holder = new ActHolder(this, act2, mKWebView, str5);
        }
        if (holder == null) {
            return false;
        }
        try {
            if (handleMethod(holder, str2, jSONObject)) {
                return true;
            }
        } catch (Exception e) {
            // Exceptions from handleMethod are reported with the method name, params, concrete
            // bridge class and message, then swallowed. A failing handler therefore yields false
            // instead of propagating.
            StringBuilder sb = new StringBuilder();
            sb.append("key = ");
            sb.append(str4);
            sb.append(",params = ");
            sb.append(jSONObject2);
            sb.append(",clazz = ");
            sb.append(getClass().getName());
            sb.append(",msg = ");
            sb.append(e.getMessage());
            ErrorReporter.report(new Exception(sb.toString(), e));
        }
        return false;
    }

    /**
     * Joins the non-null arguments with commas and drops the trailing comma, so all-null or empty
     * input gives an empty string. Example: ("a", null, "b") gives "a,b".
     */
    public final String joinNonNull(String... strArr) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < strArr.length) {
            if (strArr[i] != null) {
                sb.append(strArr[i]);
                sb.append(",");
            }
            i++;
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public final void insertCallback(JSONObject jSONObject, String str) {
        // optString returns an empty string for a missing key, so nothing is sent unless params
        // names a non-empty callback.
        String optString = jSONObject.optString("callback");
        if (!TextUtils.isEmpty(optString)) {
            String[] strArr = {str};
            sendCallback(optString, joinNonNull(strArr));
            AppLog.i("MkJsBridge", "setCallback insertCallback:" + joinNonNull(strArr));
        }
    }
}
