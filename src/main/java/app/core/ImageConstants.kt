package app.core

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import talvetra.com.mklibrary.core.base.ui.MKWebView

object ImageConstants {
    /**
     * The web screen's navigation delegate: a loading view laid over the page's frame (none when
     * skipLoading is set, or without a frame or web view) shows while a page loads.
     */
    @JvmStatic
    fun createNavigationHandler(
        activity: Activity,
        url: String?,
        title: String?,
        container: ViewGroup?,
        webView: MKWebView?,
        skipLoading: Boolean
    ): NavigationHandler {
        val handler = NavigationHandler()
        if (!skipLoading && container != null && webView != null) {
            val loadingView = BaseWebLoadingView(activity, webView, null, 0)
            container.addView(loadingView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            handler.listener = loadingView
        }
        return handler
    }
}
