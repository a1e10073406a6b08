package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.dramero.common.android.app.Act;

import java.util.HashMap;

import org.json.JSONObject;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * Binds a screen to its mk web view: the page calls modules by name through the "mk" JavaScript
 * object, the modules registered here answer; page events reach the screen through BaseLoadListener.
 */
public abstract class JsBridge {
    /** Makes a bridge module for a screen and its web view. */
    public interface ModuleFactory {
        JsBridgeBase create(Act act, MKWebView webView);
    }

    /** The page's display options (title bar and the like) as the page sent them. */
    public static final class PageOptions {
        public final JSONObject params;

        public PageOptions(JSONObject params) {
            this.params = params;
        }
    }

    /** Where the page's loading stands. */
    public enum PageState {
        STARTED, FINISHED, ERROR
    }

    /** The page events of an mk web view, told on to the helper as page states. */
    public static class BaseLoadListener {
        protected final JsBridge helper;

        public BaseLoadListener(JsBridge helper) {
            this.helper = helper;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            helper.onPageState(PageState.STARTED);
        }

        public void onPageFinished(WebView view, String url) {
            helper.onPageState(PageState.FINISHED);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            helper.onPageState(PageState.ERROR);
        }

        public void onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        }
    }

    private final HashMap<String, JsBridgeBase> modules = new HashMap<>();
    private Activity activity;
    private MKWebView webView;

    public void attachTo(Activity activity, MKWebView webView) {
        this.activity = activity;
        this.webView = webView;
        webView.addJavascriptInterface(this, "mk");
    }

    public boolean isBound() {
        return activity != null && webView != null;
    }

    public Activity getActivity() {
        return activity;
    }

    public MKWebView getWebView() {
        return webView;
    }

    public void register(String module, JsBridgeBase bridge) {
        synchronized (modules) {
            modules.put(module, bridge);
        }
    }

    /** The page's call: paramsJson is a JSON object text (or empty). False when no module handled it. */
    @JavascriptInterface
    public boolean call(String module, String method, String paramsJson) {
        JsBridgeBase bridge;
        synchronized (modules) {
            bridge = modules.get(module);
        }
        if (bridge == null) {
            return false;
        }
        try {
            JSONObject params = paramsJson == null || paramsJson.isEmpty() ? new JSONObject() : new JSONObject(paramsJson);
            return bridge.handleMessage(module, method, params);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    /** The screen's activity result, handed to the modules that asked for one. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        synchronized (modules) {
            for (JsBridgeBase bridge : modules.values()) {
                if (bridge instanceof BridgeBase) {
                    ((BridgeBase) bridge).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /** The page asks to close its screen. */
    public void uiCloseByType(JSONObject params) {
        closePage();
    }

    /** Unbinds the screen and its web view, and releases and drops the modules. */
    public void release() {
        if (webView != null) {
            webView.removeJavascriptInterface("mk");
        }
        synchronized (modules) {
            for (JsBridgeBase bridge : modules.values()) {
                bridge.release();
            }
            modules.clear();
        }
        activity = null;
        webView = null;
    }

    public abstract void closePage();

    public abstract void onToggle(boolean enabled);

    public abstract void onText(String text);

    public abstract void onShown();

    public abstract void onOptions(PageOptions options);

    public abstract void onHidden();

    public abstract void onPageState(PageState state);
}
