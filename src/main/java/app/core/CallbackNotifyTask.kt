/*
 * Runnable that delivers finished results, chosen by type. Type 0 notifies each request's listener
 * with its response, then every batch callback; any other type hands one result event to a single
 * listener. Both data and owner are untyped, so each branch casts them to what it expects.
 */
package app.core

import android.util.Pair

import java.util.ArrayList

class CallbackNotifyTask(
        @JvmField val data: Any,
        @JvmField val owner: Any,
        @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val callbacks = data as ArrayList<*>
                val requests = owner as RequestBatch

                // Each item pairs a listener with its own response. All of them are notified
                // before the batch callbacks below run.
                for (item in callbacks) {
                    val pair = item as Pair<*, *>
                    val listener = pair.first as AccessTokenRequest.EventListener
                    val response = pair.second as ApiResponse
                    listener.onCompleted(response)
                }
                for (callback in requests.callbacks) {
                    callback.onBatchCompleted(requests)
                }
            }
            else -> {
                // Only the entry's key, the listener, is used; its value is ignored.
                val entry = data as Map.Entry<*, *>
                val event = owner as ResultEvent

                (entry.key as ResultListener).onResult(event)
            }
        }
    }
}
