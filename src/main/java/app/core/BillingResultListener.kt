package app.core

import com.android.billingclient.api.c

class BillingResultListener(private val emitter : DeferredValue<ConsumeOutcome>) : ConsumeListener {

    override fun invoke(billingResult: c, purchases: String?) {
        val  billingResultEvent =  ConsumeOutcome(billingResult ,purchases)
        // Wraps both values so the awaiting side gets them in one completion.
        emitter.complete(billingResultEvent)
    }

}
