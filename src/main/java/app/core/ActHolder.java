package app.core;

import com.dramero.common.android.app.Act;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/** One page call of a bridge module: the module, its screen, the web view and the call's token. */
public final class ActHolder {
    public final MkJsBridge bridge;
    public final Act activity;
    public final MKWebView webView;
    public final String token;

    public ActHolder(MkJsBridge bridge, Act activity, MKWebView webView, String token) {
        this.bridge = bridge;
        this.activity = activity;
        this.webView = webView;
        this.token = token;
    }
}
