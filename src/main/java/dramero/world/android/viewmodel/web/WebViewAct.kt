/*
 * Shows one web page in a full-screen WebView, taking its title, URL and dark-mode flag from
 * intent extras that the Launcher companion writes. onCreate inflates the webview layout, looks up
 * the error frame, progress bar and web view by ID, and wraps them in a WebViewBinding. It then
 * attaches an AppWebViewClient with load and error listeners, installs a custom action bar with a
 * back view, sets the title and loads the URL. Back presses step through the WebView history
 * before closing the screen, and onDestroy tears the WebView down.
 */
package dramero.world.android.viewmodel.web

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.TextView

import app.core.AppWebViewClient
import app.core.ClickActionHandler3
import app.core.FrameHolder
import app.core.ImageCodecUtils
import androidx.appcompat.app.ActionBar as TitleBar
import app.core.ViewFinder
import app.core.ViewHelper
import app.core.WebViewBinding
import app.core.WebViewErrorListener
import app.core.WebViewLoadListener

import meow.world.hello.R

import v.VFrame
import v.VProgressBar
import v.VWebView

import dramero.world.android.viewmodel.app.DrameRoAct

class WebViewAct : DrameRoAct() {

    /**
     * Assigned only in onCreate, so onBackPressed and onDestroy rely on onCreate having run;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WebViewBinding
    private val tag = "WebViewAct"

    companion object Launcher {

        @JvmStatic
        fun start(context: Context, title: String?, url: String?) {
            // Always passes false for dark mode; callers who want the dark background must build
            // the intent with createIntent.
            context.startActivity(createIntent(context, title, url, false))
        }

        @JvmStatic
        fun createIntent(context: Context, title: String?, url: String?, darkModel: Boolean): Intent {
            val intent = Intent(context, WebViewAct::class.java)
            // These three keys must match the ones onCreate reads back: "title", "url" and
            // "dark_mode".
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("dark_mode", darkModel)
            return intent
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Clearing every system UI flag resets any flags set earlier, before both bars are painted
        // the same colour.
        window.decorView.systemUiVisibility = 0
        setStatusBarColor2(ContextCompat.getColor(this, R.color.common_color_03030e))
        window.navigationBarColor = ContextCompat.getColor(this, R.color.common_color_03030e)
    }

    fun setCustomTitle(title: String?) {
        ImageCodecUtils.logDebug(tag, "setCustomTitle content is $title")
        val actionBar: TitleBar? = supportActionBar
        if (actionBar != null) {
            val viewTitle =
                actionBar.customView
                    ?.findViewById<TextView>(com.appsflyer.R.id.action_bar_title)
            if (viewTitle != null) {
                // A title already shown in the bar is kept; only an empty title view receives the
                // new text.
                if (TextUtils.isEmpty(viewTitle.text)) {
                    viewTitle.text = title
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A page at about:blank closes the screen instead of stepping back, even when history
        // remains.
        if (binding.webview.canGoBack() && binding.webview.url != "about:blank") {
            binding.webview.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.webview, null, false)
        // Each lookup fails fast with the resource name, so a layout missing one of these IDs
        // crashes at creation rather than later.
        val errorView = ViewFinder.findChildViewById(view, R.id.error)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.error))
        val errorBinding = FrameHolder(errorView as VFrame)
        val progressBar = ViewFinder.findChildViewById(view, R.id.progress) as VProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress))
        val rootLayout = view as FrameLayout
        val webView = ViewFinder.findChildViewById(view, R.id.webview) as VWebView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.webview))
        // The same root FrameLayout fills two slots of the binding, and binding.container becomes
        // the content view.
        binding = WebViewBinding(rootLayout, errorBinding, progressBar, rootLayout, webView)

        setContentView(binding.container)
        val wvClient = AppWebViewClient(this, WebViewLoadListener(this))
        wvClient.errorListener = WebViewErrorListener(this)
        if (intent.getBooleanExtra("dark_mode", false)) {
            binding.container.setBackgroundColor(this.resources.getColor(R.color.common_color_03030e))
        }

        binding.webview.webViewClient = wvClient

        binding.webview.webChromeClient = WebChromeClient()

        val actionBar = supportActionBar
        if (actionBar != null) {
            // 16: show the custom view in the action bar
            actionBar.setDisplayOptions(16)
        }
        val customBar = supportActionBar
        if (customBar != null) {
            val customView = layoutInflater.inflate(R.layout.web_view_action_bar, null)
            val params = TitleBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            val decorBar = customBar
            customView.layoutParams = params
            decorBar.setCustomView(customView)
        }

        val titleBar = supportActionBar
        val backView = if (titleBar != null) {
            // With no action bar, backView is null and is still handed to
            // setDebouncedClickListener.
            titleBar.customView?.findViewById<View>(R.id.back)
        } else {
            null
        }
        ViewHelper.setDebouncedClickListener(backView, ClickActionHandler3(this, 5), null)

        // Must run after the custom bar view is installed, because setCustomTitle looks up the
        // title view inside actionBar.customView.
        setCustomTitle(intent.getStringExtra("title"))
        binding.webview.setBackgroundColor(Color.TRANSPARENT)
        // A missing url extra loads an empty string.
        binding.webview.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding.webview != null) {
            // The teardown clears child views, the tag and history before destroy, then detaches
            // the view from its parent. The cast assumes the parent is still a ViewGroup.
            binding.webview.removeAllViews()
            binding.webview.tag = null
            binding.webview.clearHistory()
            binding.webview.destroy()
            (binding.webview.parent as ViewGroup).removeView(binding.webview)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item finishes the screen directly rather than walking the web history as back
        // does.
        if (item.itemId == com.appsflyer.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
