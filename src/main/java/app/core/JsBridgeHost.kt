package app.core

import android.app.Activity
import android.view.ViewGroup
import talvetra.com.mklibrary.core.base.ui.MKWebView

/** The shared bridge of the web screens: a plugin bar for a screen, and its own modules for a page. */
interface JsBridgeHost {
    fun createView(activity: Activity): ViewGroup?

    fun attach(activity: Activity, webView: MKWebView, bridge: JsBridge)
}
