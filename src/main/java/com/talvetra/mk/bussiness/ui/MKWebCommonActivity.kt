/*
 * Hosts a web page in an activity built on BaseMKProxyActivity, adding a navigation handler and an
 * optional plugin toolbar view. onCreate builds the handler and the plugin view. After that,
 * lifecycle callbacks, visibility changes and results are forwarded to the handler or its
 * listener. registerJsHandlers connects the page's JavaScript namespaces to native handlers. The
 * companion start picks this activity or the panel activity based on the URL.
 */
package com.talvetra.mk.bussiness.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.AnalyzeBridgeHandler
import app.core.DeviceBridge
import app.core.GlobalEventHandler
import app.core.ImageConstants
import app.core.IntentHelper
import app.core.JsBridgeRegistry
import app.core.JsonCodec
import app.core.MediaBridge
import app.core.NavigationHandler
import app.core.StringUtils
import app.core.UiHandler
import meow.world.hello.R

class MKWebCommonActivity : BaseMKProxyActivity() {

    private var webDelegate: NavigationHandler? = null
    private var toolbarContainer: FrameLayout? = null
    private var pluginView: ViewGroup? = null

    override fun configureLayout() = Unit

    /**
     * When a plugin view exists it takes over from the base bar, so super is called only when none
     * was created.
     */
    override fun setCustomBarVisible(visible: Boolean) {
        pluginView?.let { view ->
            view.visibility = if (visible) View.VISIBLE else View.GONE
        } ?: super.setCustomBarVisible(visible)
    }

    override fun onPageVisibilityChanged(visible: Boolean) {
        if (skipVisibility) return
        webDelegate?.let { delegate ->
            if (visible) delegate.listener?.show() else delegate.listener?.hide()
        }
    }

    /**
     * Falls back to the base handling when webDelegate is null or when handleNavigation yields
     * null.
     */
    override fun onResultReceived(success: Boolean, result: String?, extra: String?) {
        webDelegate?.handleNavigation(success, result, extra)
            ?: super.onResultReceived(success, result, extra)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created after super.onCreate, and the properties passed in are read at this point, so
        // they must already hold their values.
        webDelegate = ImageConstants.createNavigationHandler(
            this,
            startUrl,
            pageTitle,
            resizeLayout,
            webView,
            false
        )
        toolbarContainer = findViewById<View>(R.id.toolbar_container) as? FrameLayout
        // A plugin view is made only when pluginName is not blank and JsBridgeRegistry has a
        // bridge. It is added full width, at its own height, into the toolbar container, which may
        // be absent.
        pluginView = pluginName?.takeIf { it.isNotBlank() }?.let { name ->
            JsBridgeRegistry.bridge?.createView(this)?.also { view ->
                toolbarContainer?.addView(view, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))
            }
        }
        if (pluginView != null) {
            progressController?.start()
        }
    }

    override fun registerJsHandlers() {
        // Returns without registering anything if webView or jsBridge is missing. Otherwise five
        // namespaces are registered before the registry bridge attaches.
        val currentWebView = webView ?: return
        val bridge = jsBridge ?: return
        bridge.register("ui", UiHandler(currentWebView, bridge))
        bridge.register("analyze", AnalyzeBridgeHandler(currentWebView))
        bridge.register("globalEvent", GlobalEventHandler(currentWebView))
        bridge.register("media", MediaBridge(currentWebView))
        bridge.register("device", DeviceBridge(this, currentWebView))
        JsBridgeRegistry.bridge?.attach(this, currentWebView, bridge)
    }

    override val toolbar: JsonCodec?
        get() = JsBridgeRegistry.jsonCodec

    override fun onDestroy() {
        // Each lifecycle callback runs the base step first and then forwards it to the delegate's
        // listener, if both exist.
        super.onDestroy()
        webDelegate?.listener?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webDelegate?.listener?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webDelegate?.listener?.onResume()
    }

    override fun onStart() {
        super.onStart()
        webDelegate?.listener?.onStart()
    }

    override fun onStop() {
        super.onStop()
        webDelegate?.listener?.onStop()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String?) {
            val requestCode = BaseMKProxyActivity.requestCodeBase
            // Only the exact value "1" picks the panel activity; _ui_web_panel=true or a missing
            // parameter opens this activity instead.
            val panelEnabled = Uri.parse(url).getQueryParameter("_ui_web_panel") == "1"
            val intent = if (panelEnabled) {
                Intent(context, MKCommonWebPanelActivity::class.java).apply {
                    putExtra("param_start_url", url)
                }
            } else {
                Intent(context, MKWebCommonActivity::class.java).apply {
                    putExtra("param_start_url", url)
                    // Prefetch data and URL params are not passed here, so both stay null
                    if (StringUtils.isNotEmpty(null)) {
                        putExtra("PARAM_PRE_FETCHE", null as String?)
                    }
                    if (StringUtils.isNotEmpty(null)) {
                        putExtra("PARAMS_FOR_URL", null as String?)
                    }
                }
            }
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            IntentHelper.attachUrl(intent, url)
            context.startActivity(intent)
        }
    }

}
