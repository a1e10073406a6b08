package app.core

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import talvetra.com.mklibrary.core.base.ui.MKWebView

/**
 * The loading view over an mk web page: shown while a url loads (handleUrl), gone once loading
 * ended (reset); the screen's lifecycle reaches it as page start, stop, resume, pause and destroy.
 * Subclasses draw their own loading and white screen.
 */
open class BaseWebLoadingView(
    context: Context,
    val webView: MKWebView,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    protected val TAG: String = javaClass.simpleName
    /** The url loading now; null when no page is loading. */
    var loadingUrl: String? = null
    private val progress = ProgressBar(context)

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = GONE
    }

    open fun showLoading() {
        progress.visibility = VISIBLE
        visibility = VISIBLE
    }

    open fun hideLoading() {
        visibility = GONE
    }

    open fun showWhiteScreen(error: String) {
    }

    open fun hideWhiteScreen() {
    }

    open fun onPageStart() {
    }

    open fun onPageStop() {
    }

    open fun onPageDestroy() {
    }

    open fun onPageResume() {
    }

    open fun onPagePause() {
    }

    fun handleUrl(url: String?) {
        loadingUrl = url
        showLoading()
    }

    fun reset() {
        loadingUrl = null
        hideLoading()
        hideWhiteScreen()
    }

    /** The page is shown again: a load still running shows its loading. */
    fun show() {
        if (loadingUrl != null) showLoading()
    }

    fun hide() {
        hideLoading()
    }

    fun onStart() = onPageStart()

    fun onStop() = onPageStop()

    fun onResume() = onPageResume()

    fun onPause() = onPagePause()

    fun onDestroy() = onPageDestroy()
}
