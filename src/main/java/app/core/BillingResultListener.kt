/*
 * Bridges the billing library's consume callback into a coroutine by wrapping the response and its
 * string argument in a ConsumeResult that completes the deferred a caller awaits.
 */
package app.core

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ConsumeResult
import kotlinx.coroutines.CompletableDeferred

class BillingResultListener(private val emitter : CompletableDeferred<ConsumeResult>) : ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchases: String?) {
        val  billingResultEvent =  ConsumeResult(billingResult ,purchases)
        // complete only succeeds once, so a later response for the same deferred is ignored.
        emitter.complete(billingResultEvent)
    }

}
