/*
 * Loads purchase history and hands it to PurchaseCache2.store. It first asks
 * BillingHelper.queryPurchases. Only when that result is empty does it fall back to the billing
 * service. That fallback yields null if CrashGuard has blocked BillingHelper or if a call throws.
 */
package app.core

/**
 * 查询购买历史，交给 PurchaseCache2 处理
 */
object PurchaseHistoryLoader : Runnable {
    override fun run() {
        val context = AppContextHolder.context
        var result: ArrayList<String>? = BillingHelper.queryPurchases(context, PurchaseCache2.historyParams)
        if (result.isEmpty()) {
            // 为空时直接通过计费服务查询购买历史
            val historyParams = PurchaseCache2.historyParams
            result = if (!CrashGuard.isBlocked(BillingHelper::class.java)) {
                try {
                    var history = ArrayList<String>()
                    if (historyParams != null) {
                        val serviceClass = BillingHelper.findClass(context, "com.android.vending.billing.IInAppBillingService")
                        // History is fetched only if both the service class and its
                        // getPurchaseHistory method are found; otherwise the result is an empty
                        // list.
                        if (serviceClass != null && BillingHelper.findMethod(serviceClass, "getPurchaseHistory") != null) {
                            history = BillingHelper.toPurchaseList(BillingHelper.fetchPurchaseHistory(context, historyParams))
                        }
                    }
                    history
                } catch (e: Throwable) {
                    CrashGuard.handle(e, BillingHelper::class.java)
                    null
                }
            } else {
                null
            }
        }
        // store is called on every path, even with null or an empty list.
        PurchaseCache2.store(context, result, false)
    }
}
