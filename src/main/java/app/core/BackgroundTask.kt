/*
 * Runs one of three jobs, picked by taskId, and the companion keeps one shared instance per id. Id
 * 0 runs the deferred tasks. Id 1 refreshes the purchase cache: it stores the queried purchases
 * first, then the subscription purchases. Any other id takes the receiver branch.
 */
package app.core

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver

class BackgroundTask(val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                DeferredTasks.run()
            }
            1 -> {
                val context = SdkContext.context
                // The first store call is passed false and the second is passed true, so each list
                // is saved under its own flag.
                var uuidList = BillingHelper.queryPurchases(
                    context,
                    PurchaseCache2.purchaseType
                )
                PurchaseCache2.store(context, uuidList, false)
                // Stays null when SafeCall suppresses BillingHelper or when fetching or parsing
                // throws, and null is still passed to store below.
                var subsList: ArrayList<String>? = null
                if (!SafeCall.isSuppressed(BillingHelper::class.java)) {
                    try {
                        val response = BillingHelper.fetchPurchases(
                            context,
                            PurchaseCache2.purchaseType, "subs"
                        )
                        subsList = BillingHelper.parsePurchases(response)
                    } catch (th: Throwable) {
                        // Failures are reported and swallowed, so the cache update after this
                        // block still happens.
                        SafeCall.report(th, BillingHelper::class.java)
                    }
                }
                PurchaseCache2.store(context, subsList, true)
            }
            else -> {
                // Only touches the receiver's static field
                AlarmManagerSchedulerBroadcastReceiver.a
            }
        }
    }

    companion object {
        val TASK_ZERO = BackgroundTask(0)
        val TASK_ONE = BackgroundTask(1)
        val TASK_TWO = BackgroundTask(2)
    }
}
