package app.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * A module of the mk web bridge: the page's calls for the module come in through handleMessage,
 * answers go back to the page's callback function through sendCallback.
 */
public abstract class JsBridgeBase {
    private MKWebView bridgeView;

    public JsBridgeBase(MKWebView webView) {
        this.bridgeView = webView;
    }

    /** The entry of a page call (module, method, params); true when the module handled it. */
    public boolean handleMessage(String module, String method, JSONObject params) throws Exception {
        return dispatchCommand(module, method, params);
    }

    public boolean dispatchCommand(String module, String method, JSONObject params) throws Exception {
        return false;
    }

    /** Calls the page's function named callback with data as its one string argument, on the main thread. */
    public void sendCallback(String callback, String data) {
        final MKWebView view = bridgeView;
        if (view == null) {
            return;
        }
        final String script = callback + "(" + JSONObject.quote(data == null ? "" : data) + ")";
        new Handler(Looper.getMainLooper()).post(() -> view.evaluateJavascript(script, null));
    }

    /** Drops the web view; later callbacks go nowhere. */
    public void release() {
        bridgeView = null;
    }
}
