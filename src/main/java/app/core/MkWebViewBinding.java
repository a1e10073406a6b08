/*
 * Keeps the three views of the web view screen in final fields set by the constructor, and reports
 * contentView as the binding's root.
 */
package app.core;

import android.widget.FrameLayout;

import v.VLinear;
import v.navigationbar.VNavigationBar;

/** The views of the mkwebview layout (MkWebViewAct). */
public final class MkWebViewBinding implements BindingContract {
    public final VLinear contentView;
    public final FrameLayout container;
    public final VNavigationBar navigationBar;

    public MkWebViewBinding(VLinear contentView, FrameLayout container, VNavigationBar navigationBar) {
        this.contentView = contentView;
        this.container = container;
        this.navigationBar = navigationBar;
    }

    /**
     * The root is the same VLinear passed first to the constructor.
     */
    public VLinear getRoot() {
        return contentView;
    }
}
