/*
 * Runnable whose kind picks the work. Kind 0 passes a SplitInfo list to the split-listener
 * wrapper. Any other kind queries billing details for the wrapper's purchase tokens.
 */
package app.core

import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo

class DeferredTaskRunner(val kind: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                target as ExtensionEmbeddingBackend.SplitListenerWrapper, payload as List<SplitInfo>)
            else -> {
                val wrapper = target as BillingWrapper
                val queryRunnable = payload as Runnable
                // The query is skipped while CrashShield has BillingWrapper disabled, and any
                // Throwable it raises is reported instead of propagated.
                if (!CrashShield.isDisabled(BillingWrapper::class.java)) {
                    try {
                        // A new ArrayList of the tokens is passed, not the wrapper's own
                        // collection.
                        wrapper.queryDetails(ArrayList(wrapper.purchaseTokens), queryRunnable)
                    } catch (e: Throwable) {
                        CrashShield.report(e, BillingWrapper::class.java)
                    }
                }
            }

        }
    }
}
