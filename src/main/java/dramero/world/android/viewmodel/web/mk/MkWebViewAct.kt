/*
 * Shows a web page in an activity and drives its loading. onCreate reads display and behaviour
 * options from the launching intent, whose url is also parsed and passed to each lookup. It takes
 * an MKWebView from a pool or builds a new one, places it with a progress overlay in the
 * container, sets the background and status bar, and then loads the url. WebLoadListener then
 * reacts to page events, using the progressBar, offlineView, offlineShown and pageLoadStartTime
 * fields that onCreate set. onDestroy releases the plugins kept in the helper's history, then the
 * helper, and clears the view.
 */
package dramero.world.android.viewmodel.web.mk

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.dramero.common.android.app.Act

import talvetra.com.mklibrary.core.base.ui.MKWebView

import java.util.concurrent.atomic.AtomicBoolean

import meow.world.hello.R

import app.core.ByteBufferUtils
import app.core.CustomWebViewHelper
import app.core.DeviceFlags
import app.core.ErrorReporter
import app.core.FeatureDetector
import app.core.ImageCodecUtils
import app.core.IntentHelper
import app.core.JsBridge
import app.core.MKKitManager
import app.core.JsBridge as MkWebHelper
import app.core.MkWebViewBinding
import app.core.PermissionStore
import app.core.ProgressLayoutBinding
import app.core.ViewFinder
import app.core.WebCacheKeys
import app.core.WebCaptureHelper
import app.core.WebDownloadListener
import app.core.JsBridge.ModuleFactory as WebHelperFactory
import app.core.JsBridgeBase as WebHelperPlugin
import app.core.WebOptionsFactory
import app.core.WebViewBackClickListener

import v.VLinear
import v.VProgressBar
import v.navigationbar.VNavigationBar

import dramero.world.android.viewmodel.app.DrameRoAct

class MkWebViewAct : DrameRoAct() {
    lateinit var binding: MkWebViewBinding

    var pageTitle: String? = null
    var url: String? = null
    var hideNavigationBar = false
    var playbackRequiresUserGesture = false
    var advanceInitJsBridge = false
    var adWebView = false
    var skipLoading = false

    var webviewColor: String? = null // 给出一段字符串 FF0000
    var notchColor: String? = null
    var hideNotch = false

    var needParseUrl = false
    var notchTextColor: String? = null

    var autofill = false

    private val webHelperLazy = lazy { CustomWebViewHelper() }
    val webHelper: CustomWebViewHelper get() = webHelperLazy.value


    /**
     * Built while the activity is constructed; reading webHelper here creates the lazy
     * CustomWebViewHelper, so the listener and the activity share one helper.
     */
    var loadListener = WebLoadListener(webHelper)

    private val renderProcessGone = AtomicBoolean(false)

    /**
     * Starts true. onPageStarted sets it false for urls containing "&_offline=1", and
     * onReceivedError only shows the offline view while it is true.
     */
    private var offlineShown = true

    var webView: MKWebView? = null
    private var startTime: Long = 0
    private var pageLoadStartTime: Long = 0// webview开始loadurl的时间

    var progressView: MkProgressView? = null
    var progressBar: VProgressBar? = null
    var offlineView: LinearLayout? = null

    private var darkMode = false

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Writing 0 clears every system UI flag; the hideNotch branch in onCreate later sets its
        // own flags.
        window.decorView.systemUiVisibility = 0
        setStatusBarColor2(ContextCompat.getColor(this, R.color.common_color_03030e))
        window.navigationBarColor = ContextCompat.getColor(this, R.color.common_color_03030e)
    }

    @SuppressLint("WrongThread", "SetJavaScriptEnabled", "HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = layoutInflater.inflate(R.layout.mkwebview, null, false)
        // A missing container or navigation bar fails at once with the resource name of the
        // missing id, before any option is read.
        val container = ViewFinder.viewById(contentView, R.id.flContainer) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.flContainer)
            )
        val root = contentView as VLinear
        val navigationBar = ViewFinder.viewById(contentView, R.id.navigation_bar) as VNavigationBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.navigation_bar)
            )
        binding = MkWebViewBinding(root, container, navigationBar)
        setContentView(binding.contentView)

        pageTitle = intent.getStringExtra("title")
        intent.getStringExtra("extra_custom_data")
        url = intent.getStringExtra("url")
        needParseUrl = intent.getBooleanExtra("needParseUrl", false)
        darkMode = intent.getBooleanExtra("dark_mode", false)


        val uri = url?.let { Uri.parse(it) }
        hideNavigationBar =
            ByteBufferUtils.getBoolean(
                intent,
                uri,
                "hideNavigationBar",
                needParseUrl,
                false
            )
        ByteBufferUtils.getBoolean(intent, uri, "hardwareAccelerated", needParseUrl, false)
        playbackRequiresUserGesture =
            ByteBufferUtils.getBoolean(
                intent,
                uri,
                "playbackRequiresUserGesture",
                needParseUrl,
                true
            )
        advanceInitJsBridge =
            ByteBufferUtils.getBoolean(intent, uri, "advanceInitJsBridge", needParseUrl, true)
        ByteBufferUtils.getBoolean(intent, uri, "transparent_status_bar", needParseUrl, false)
        // playbackRequiresUserGesture and advanceInitJsBridge pass true as the last argument, and
        // the other boolean keys pass false.
        adWebView = ByteBufferUtils.getBoolean(intent, uri, "AD_WebView", needParseUrl, false);
        skipLoading = ByteBufferUtils.getBoolean(intent, uri, "skipLoading", needParseUrl, false);
        webviewColor = ByteBufferUtils.getString(intent, uri, "webviewColor", needParseUrl, null);
        notchColor = ByteBufferUtils.getString(intent, uri, "notchColor", needParseUrl, null)

        hideNotch = ByteBufferUtils.getBoolean(intent, uri, "hideNotch", needParseUrl, false)
        autofill = ByteBufferUtils.getBoolean(intent, uri, "autofill", needParseUrl, false)

        // Passes "" rather than null as the last argument, so the notchTextColor check below is
        // skipped unless a value is supplied.
        notchTextColor =
            ByteBufferUtils.getString(intent, uri, "notchTextColor", needParseUrl, "");
        startTime = System.currentTimeMillis()
        // 从缓存取
        val cacheKeys = WebCacheKeys.keys
        // The pool is used only when the stored pool size is above 0. If obtain returns null, a
        // new view is built with the same options as the non-pool branch.
        if (PermissionStore.getInt("key_webview_pool_size", 0) > 0) {//web缓存池总数大于0，就表示从缓存获取实例
            webView = MKKitManager.pool.obtain(this, url, intent)
            if(webView == null){//缓存为空则新建
                webView = MKWebView(this, WebOptionsFactory.create(intent, url))
            }else{
                var transparent = false;
                // A pooled view gets a transparent background here only when both url and
                // webviewColor are non-empty and the colour is exactly "transparent"; other
                // colours are handled in the loading block below.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(webviewColor)) {
                    if (webviewColor.equals("transparent")) {//支持传transparent
                        transparent = true;
                        webView?.setBackgroundColor(0)
                    }
                }
                ImageCodecUtils.logError(
                    "MKWebViewCache",
                    "MK 优化  , 使用WebView缓存池(背景色" + (if (transparent) "透明值" else "默认值") + ")"
                )
            }
        } else {
            webView = MKWebView(this, WebOptionsFactory.create(intent, url))
        }

        webView?.let {
            // Only a view without a parent is added together with the progress layout. If the view
            // already has a parent, progressView, progressBar and offlineView keep their null
            // values.
            if (it.parent == null) {
                if (darkMode) {
                    it.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_03030e))
                }
                binding.container.addView(it)

                val progressLayoutBinding = ProgressLayoutBinding.bind(layoutInflater.inflate(R.layout.mk_progress_layout, null,  false));
                progressView = progressLayoutBinding.view

                binding.container.addView(progressView)

                progressView?.let { progress ->
                    progressBar = progress.binding.progressBar;
                    offlineView = progress.binding.offlineView;
                }
            }
            // These settings apply to both pooled and new views. The hardware layer set here is
            // switched by the listener, to NONE when a page finishes and back to HARDWARE when a
            // page starts.
            it.setMKPreLoadingUrlProcessor(FeatureDetector())
            // This binding is what makes helper.isBound true in the check before loading, since
            // webView is non-null in both branches above.
            webHelper.attachTo(this, it)
            it.setWebUserAgent(DeviceFlags.getUserAgent())
            it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            it.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // 返回事件
        binding.navigationBar.setLeftIconResource(R.drawable.common_back_icon)
        binding.navigationBar.setLeftIconOnClick(WebViewBackClickListener(this))
        if (hideNavigationBar)
            binding.navigationBar.visibility = View.GONE
        // An empty or null title leaves both the activity title and the navigation bar title
        // unchanged.
        if (!TextUtils.isEmpty(pageTitle)) {
            setTitle(pageTitle)
            binding.navigationBar.setTitle(pageTitle)
        }




        // 加载页面
        if (!TextUtils.isEmpty(url)) {
            val helper = webHelper
            if (!helper.isBound) {
                throw IllegalStateException("make sure bindActivity or bindFragment has been called")
            }
            val historyPlugins = helper.history
            helper.webView?.let {
                //兼容广告sdk
                if (adWebView) {
                    // Passing null resets the user agent set above to the WebView default, and the
                    // download listener is attached only in this ad mode.
                    it.settings.setUserAgentString(null)
                    // 下载文件监听
                    it.setDownloadListener(WebDownloadListener(this))
                }
                it.settings.mediaPlaybackRequiresUserGesture = playbackRequiresUserGesture
                it.settings.textZoom = 100
                if (autofill) {
                    it.settings.setLoadWithOverviewMode(true)
                }
            }

            // Plugins are created only when the helper has none yet, so each factory type is
            // registered once. A factory that throws, or whose result fails the casts, is reported
            // and skipped, and the loop goes on with the next type.
            if (advanceInitJsBridge && historyPlugins.isEmpty()) {
                val factories = CustomWebViewHelper.FACTORIES
                helper.history.clear()
                for (type in factories.keys) {
                    try {
                        val factory: WebHelperFactory =
                            factories[type] as WebHelperFactory
                        val plugin = factory.create(this, webView) as WebHelperPlugin
                        plugin.let {


                            historyPlugins.add(it);
                            helper.register(type, it);
                        }

                    } catch (e: Throwable) {
                        ErrorReporter.report(e)
                    }
                }
            }

            //设置背景色
            if (TextUtils.isEmpty(webviewColor)) {

                webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
                webView?.clearCache(false);
            } else {

                // Example: "FF0000" gets the prefix "#FF0000" and parses to opaque red.
                // "transparent" gives 0. An unparsable value such as "GG0000" sets colorValid to
                // false and takes the same cache path as the empty case.
                var color = -1
                var colorValid = true
                if (webviewColor.equals("transparent")) {
                    color = Color.TRANSPARENT;
                } else {
                    val str = if (!webviewColor!!.startsWith("#")) {
                        "#${webviewColor!!}"
                    } else {
                        webviewColor!!;
                    };
                    try {
                        color = Color.parseColor(str);
                    } catch (e: IllegalArgumentException) {
                        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
                        webView?.clearCache(false);
                        colorValid = false
                    }
                }
                // 颜色无法解析时不设置背景
                if (colorValid) {
                    // A valid colour also turns caching off for this view and clears the disk
                    // cache with clearCache(true).
                    webView?.setBackgroundColor(color);

                    webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
                    webView?.clearCache(true);
                }
            }

            //设置状态栏的颜色
            if (!TextUtils.isEmpty(notchColor)) {
                val color: String
                if (notchColor!!.equals("transparent")) {
                    window.statusBarColor = Color.TRANSPARENT;
                } else {
                    color = if (!notchColor!!.startsWith("#")) {
                        "#${notchColor}"
                    } else {
                        notchColor!!;
                    };
                    try {
                        window.statusBarColor = Color.parseColor(color);
                    } catch (e: IllegalArgumentException) {
                    }
                }
            }

            //是否隐藏刘海屏
            if (hideNotch) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.M) {
                    val flag: Int
                    if (sdkInt >= Build.VERSION_CODES.O) {
                        flag =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    } else {
                        flag =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    window.decorView.systemUiVisibility = flag
                    setStatusBarColor2(Color.TRANSPARENT)
                    Act.setMeizuStatusBarDark(window)
                    Act.setMiuiStatusBarDark(window)
                } else {
                    val flag =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    window.decorView.systemUiVisibility = flag
                    // Short-circuit order matters: the Miui helper is called only when the Meizu
                    // one returns false, and the bar turns black only when both return false.
                    if (!Act.setMeizuStatusBarDark(window) && !Act.setMiuiStatusBarDark(window)) {
                        setStatusBarColor2(Color.BLACK)
                    } else {
                        setStatusBarColor2(Color.TRANSPARENT)
                    }
                }
            }

            // Runs after the hideNotch block, so it overrides the colour set there. "black" gives
            // a white status bar, and any other non-empty value gives a black one.
            if (!TextUtils.isEmpty(notchTextColor)) {
                if (notchTextColor.equals("black")) {
                    setStatusBarColor2(Color.WHITE)
                } else {
                    setStatusBarColor2(Color.BLACK)
                }
            }

            webView?.let {
                // The listener is attached before loadUrl so that onPageStarted for the first load
                // already sees it. pageLoadStartTime is taken just after the call, and the log
                // below records the time from the start of onCreate up to it.
                it.setMKWebLoadListener(loadListener)
                url?.let { it1 -> it.loadUrl(it1) }
                pageLoadStartTime = System.currentTimeMillis()
            }
            ImageCodecUtils.logError(
                "MkPerformance",
                "loadUrl-onCreate:" + (pageLoadStartTime - startTime)
            )
        }
    }

    /**
     * Each plugin is released before the history is cleared, so a later pass finds nothing left to
     * release. The helper itself is released only while it still holds a webView.
     */
    override fun onDestroy() {
        super.onDestroy()
        val helper = webHelper
        for (plugin in helper.history) {
            plugin.release()
        }
        helper.history.clear()
        if (helper.webView != null) {
            helper.release()
        }
        webView?.let {
            it.removeAllViews()
            it.tag = null
            it.clearHistory()
        }
    }

    companion object Launcher {
        @JvmStatic
        fun createIntent(
            context: Context,
            title: String?,
            url: String?,
            hideNavigationBar: Boolean,
            darkMode: Boolean
        ): Intent {
            val intent = Intent(context, MkWebViewAct::class.java);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("advanceInitJsBridge", true);
            intent.putExtra("hideNavigationBar", hideNavigationBar);
            intent.putExtra("ARG_RESULT_RECEIVER", null as Parcelable?);
            intent.putExtra("swipeBack", false);
            intent.putExtra("needParseUrl", true);
            intent.putExtra("dark_mode", darkMode);
            IntentHelper.attachUrl(intent, url);
            return intent
        }
    }

    /**
     * Declared inner so that its callbacks can read and change the activity's views, flags and
     * timestamps.
     */
    inner class WebLoadListener(mkHelper: MkWebHelper) : JsBridge.BaseLoadListener(mkHelper) {
        private val TAG = "CustomWebLoadListener"
        private var pageStartTime: Long = 0

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail) {
            // Identity comparison: only a renderer loss of this activity's own webView sets the
            // flag.
            if (webView === view) {
                ImageCodecUtils.logError("MkWebview", "onRenderProcessGone called!!!")
                renderProcessGone.set(true)
            }
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // While offlineShown is true, the offline view is shown even if the capture throws,
            // because that exception is caught and dropped.
            super.onReceivedError(view, errorCode, description, failingUrl)
            ImageCodecUtils.logDebug(TAG, "onPageError");
            if (offlineShown) {
                try {
                    val webCaptureHelper: WebCaptureHelper? =
                        webView?.mkWebCaptureHelper
                    webCaptureHelper?.capture(webView)
                } catch (throwable: java.lang.Exception) {

                }

                offlineView!!.visibility = View.VISIBLE
            }

        }

        /**
         * Logs two durations: one measured from the loadUrl call in onCreate, and one from this
         * listener's last onPageStarted.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            ImageCodecUtils.logError(
                TAG,
                "onPageFinished-loadUrl:" + (System.currentTimeMillis() - pageLoadStartTime)
            )
            webView?.setLayerType(View.LAYER_TYPE_NONE, null)
            progressBar!!.visibility = View.GONE
            val pageEndTime = System.currentTimeMillis()
            ImageCodecUtils.logDebug(TAG, "onPageFinished: " + (pageEndTime - pageStartTime) + " ms")
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            ImageCodecUtils.logDebug(TAG, "onPageStart");
            ImageCodecUtils.logError(
                TAG,
                "onPageStarted-loadUrl:" + (System.currentTimeMillis() - pageLoadStartTime)
            )
            webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            if (skipLoading) {
                progressBar!!.visibility = View.GONE
            } else {
                if (!url!!.contains("&_offline=1")) {
                    offlineShown = true
                    progressBar!!.visibility = View.VISIBLE
                } else {
                    offlineShown = false
                    progressBar!!.visibility = View.GONE
                }
            }
            super.onPageStarted(view, url, favicon)
            // Taken after super returns, so onPageFinished measures from the end of this callback.
            pageStartTime = System.currentTimeMillis()
        }


    }


}
