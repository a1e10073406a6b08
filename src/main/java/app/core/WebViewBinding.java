package app.core;

import android.widget.FrameLayout;

import v.VProgressBar;
import v.VWebView;

/** The views of the webview layout (WebViewAct). */
public final class WebViewBinding implements BindingContract {
    public final FrameLayout rootView;
    public final FrameHolder errorGroup;
    public final VProgressBar progress;
    public final FrameLayout container;
    public final VWebView webview;
    /** The page view, under the name the page listener uses. */
    public final VWebView web;

    public WebViewBinding(FrameLayout rootView, FrameHolder errorGroup, VProgressBar progress, FrameLayout container, VWebView webview) {
        this.rootView = rootView;
        this.errorGroup = errorGroup;
        this.progress = progress;
        this.container = container;
        this.webview = webview;
        this.web = webview;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
