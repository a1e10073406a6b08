package com.talvetra.mk.bussiness.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.core.JsBridge
import app.core.JsonCodec
import app.core.UiHandler
import app.core.WebOptionsFactory
import com.dramero.common.android.app.Act
import meow.world.hello.R
import talvetra.com.mklibrary.core.base.ui.MKWebView

/**
 * Base of the mk web container screens: a title bar over an mk web view that loads the start url
 * of the intent ("param_start_url"). The page's "ui" calls reach the screen through its JS bridge
 * (title, bar, visibility, close); page loading is told on as results.
 */
abstract class BaseMKProxyActivity : Act() {

    /** The page's load progress: a thin bar under the title bar. */
    class ProgressController(private val bar: ProgressBar) {
        fun start() {
            bar.visibility = View.VISIBLE
        }

        fun stop() {
            bar.visibility = View.GONE
        }
    }

    /** The screen's side of the page's "ui" module and page events. */
    inner class PageBridge : JsBridge() {
        override fun closePage() = finish()

        override fun onToggle(enabled: Boolean) = setCustomBarVisible(enabled)

        override fun onText(text: String?) {
            title = text
        }

        override fun onShown() = onPageVisibilityChanged(true)

        override fun onHidden() = onPageVisibilityChanged(false)

        override fun onOptions(options: PageOptions) {
            val params = options.params ?: return
            if (params.has("title")) title = params.optString("title")
            if (params.has("showBar")) setCustomBarVisible(params.optBoolean("showBar"))
        }

        override fun onPageState(state: PageState) {
            val url = webView?.url
            when (state) {
                PageState.STARTED -> onResultReceived(true, url, url)
                PageState.FINISHED -> onResultReceived(false, url, null)
                PageState.ERROR -> onResultReceived(false, null, null)
            }
        }
    }

    var startUrl: String? = null
    var pageTitle: String? = null
    var pluginName: String? = null
    var skipVisibility = false
    var webView: MKWebView? = null
    var jsBridge: JsBridge? = null
    /** The frame that holds the web view; it is resized with the soft keyboard. */
    var resizeLayout: FrameLayout? = null
    var progressController: ProgressController? = null
    private var titleBar: Toolbar? = null

    open val toolbar: JsonCodec?
        get() = null

    /** Window set-up before the content is set: by default the page resizes with the keyboard. */
    open fun configureLayout() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    open fun setCustomBarVisible(visible: Boolean) {
        titleBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The page tells it was shown (true) or hidden (false). */
    open fun onPageVisibilityChanged(visible: Boolean) {
    }

    /** Page loading: success true when a page starts loading (result its url), false when it ended. */
    open fun onResultReceived(success: Boolean, result: String?, extra: String?) {
        if (success) progressController?.start() else progressController?.stop()
    }

    /** Registers the page's bridge modules; the base answers the "ui" module. */
    open fun registerJsHandlers() {
        val currentWebView = webView ?: return
        val bridge = jsBridge ?: return
        bridge.register("ui", UiHandler(currentWebView, bridge))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureLayout()
        setContentView(R.layout.mk_proxy_activity)
        startUrl = intent.getStringExtra("param_start_url")
        pageTitle = intent.getStringExtra("param_title")
        pluginName = intent.getStringExtra("param_plugin_name")
        skipVisibility = intent.getBooleanExtra("param_skip_visibility", false)

        titleBar = findViewById<Toolbar>(R.id.mk_toolbar)?.also { bar ->
            bar.setNavigationIcon(R.drawable.common_back_icon)
            bar.setNavigationOnClickListener { onBackPressed() }
        }
        progressController = findViewById<ProgressBar>(R.id.mk_progress)?.let { ProgressController(it) }
        resizeLayout = findViewById(R.id.mk_web_container)
        title = pageTitle ?: ""

        val view = MKWebView(this, WebOptionsFactory.create(intent, startUrl))
        webView = view
        resizeLayout?.addView(view, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // A title given with the intent stays; otherwise the page's own title shows.
        view.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                if (TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(title)) setTitle(title)
            }
        }
        val bridge = PageBridge()
        jsBridge = bridge
        bridge.attachTo(this, view)
        view.setMKWebLoadListener(JsBridge.BaseLoadListener(bridge))
        registerJsHandlers()
        startUrl?.takeIf { it.isNotEmpty() }?.let { view.loadUrl(it) }
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        titleBar?.title = title
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        jsBridge?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val view = webView
        if (view != null && view.canGoBack()) view.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        jsBridge?.release()
        webView?.let {
            resizeLayout?.removeView(it)
            it.destroy()
        }
        super.onDestroy()
    }

    companion object {
        /** The first request code of the web container screens. */
        const val requestCodeBase = 1000
    }
}
