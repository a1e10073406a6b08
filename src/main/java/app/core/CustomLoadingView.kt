/*
 * Loading overlay for an MKWebView: showLoading and hideLoading toggle its visibility, while the
 * white-screen and page lifecycle callbacks only log through MDLog. Its init adds a red-backed
 * TextView with padding, and the view starts hidden until showLoading runs.
 */
package app.core

import android.content.Context
import android.widget.TextView
import com.galravan.mdlog.MDLog
import talvetra.com.mklibrary.core.base.ui.MKWebView
import meow.world.hello.R

class CustomLoadingView(context: Context, iWebView: MKWebView) :
    BaseWebLoadingView(context, iWebView, null, 0) {
    override fun showLoading() {
        visibility = VISIBLE
        //这里处理自己逻辑，显示自己的loading界面
        MDLog.i(TAG, "showLoading")
    }

    override fun hideLoading() {
        visibility = GONE
        //这里处理自己逻辑，隐藏自己的loading界面
        MDLog.i(TAG, "hideLoading")
    }

    /**
     * The error text is not used; only the call is logged.
     */
    override fun showWhiteScreen(error: String) {
        MDLog.i(TAG, "showWhiteScreen")
    }

    override fun hideWhiteScreen() {
        MDLog.i(TAG, "hideWhiteScreen")
    }

    override fun onPageStart() {
        //页面启动
        MDLog.i(TAG, "onPageStart")
    }

    override fun onPageStop() {
        //页面停止
        MDLog.i(TAG, "onPageStop")
    }

    override fun onPageDestroy() {
        //页面销毁
        MDLog.i(TAG, "onPageDestroy")
    }

    override fun onPageResume() {
        //页面resume
        MDLog.i(TAG, "onPageResume")
    }

    override fun onPagePause() {
        //页面pause
        MDLog.i(TAG, "onPagePause")
    }

    /**
     * Visibility starts as GONE so nothing shows until showLoading is called; the padding insets
     * the label 500 px from the top and 100 px from the bottom.
     */
    init {
        val testText = TextView(context)
        testText.text = "\n\n\n\n\n\n\n\\\n\n\n\n\n\n\n\n\n\n这个是自定义loading"
        testText.setBackgroundColor(resources.getColor(R.color.red))
        setPadding(0, 500, 0, 100)
        addView(testText)
        visibility = GONE
    }
}
