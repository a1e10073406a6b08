package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.os.Looper
import talvetra.com.mklibrary.core.base.ui.MKWebView

/**
 * Web views made ahead of time for the mk web screens, as many as the stored pool size. A view is
 * made on the application context and handed to the screen that takes it; the pool refills itself
 * when the main thread is idle.
 */
class WebViewPool {
    private val views = ArrayDeque<MKWebView>()

    /** A ready view moved onto activity, or null when the pool is empty (it then fills for the next screen). */
    fun obtain(activity: Activity, url: String?, intent: Intent): MKWebView? {
        val view = views.removeFirstOrNull()
        if (view != null) (view.context as? MutableContextWrapper)?.baseContext = activity
        val appContext = activity.applicationContext
        Looper.myQueue().addIdleHandler {
            fill(appContext)
            false
        }
        return view
    }

    /** Fills the pool for the first mk web screen once the main thread is idle (the kit's start-up). */
    fun prepare(context: Context) {
        Looper.getMainLooper().queue.addIdleHandler {
            fill(context)
            false
        }
    }

    private fun fill(context: Context) {
        val size = PermissionStore.getInt(WebCacheKeys.POOL_SIZE, 0)
        while (views.size < size) {
            views.addLast(MKWebView(MutableContextWrapper(context), WebOptionsFactory.Options(null)))
        }
    }
}
