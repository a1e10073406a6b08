/*
 * Applies one swipe-refresh change to the wrapper's refreshContainer, chosen by action: 0 sets
 * enabled, 1 enables it and registers callback, 2 stops the refreshing indicator, and other values
 * do nothing.
 */
package app.core

import com.talvetra.mk.bussiness.ui.MKWebViewWrapper

class SwipeRefreshUpdater(
    val webViewWrapper: MKWebViewWrapper,
    val action: Int,
    val enabled: Boolean,
    val callback: String,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> webViewWrapper.binding.refreshContainer.setEnabled(enabled)
            1 -> {
                webViewWrapper.binding.refreshContainer.setEnabled(true)
                webViewWrapper.setSwipeRefreshCallback(callback)
            }
            2 -> webViewWrapper.binding.refreshContainer.setRefreshing(false)
        }
    }
}
