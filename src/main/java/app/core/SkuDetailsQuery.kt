/*
 * Queries Play Billing for in-app product details of the given SKUs through the shared billing
 * client. It returns the found details, or an empty list on any failure, so the Result is always
 * success.
 */
package app.core

import com.android.billingclient.api.SkuDetailsParams

class SkuDetailsQuery(private val skuList: ArrayList<String>) {
    suspend fun invoke(): Result<List<Any>> {
        val buildResult = SkuDetailsParams.newBuilder()
        buildResult.setSkusList(skuList)
        // "inapp" limits the query to one-time products, not subscriptions.
        buildResult.setType("inapp")
        val querySkuDetailsParams = buildResult.build()
        
        val client = PaymentManager.billingClient.value
        val result = SkuDetailsFetcher.querySkuDetails(
            client,
            querySkuDetailsParams
        )
        
        val resultCode = result.billingResult.responseCode
        val oldSkuDetailsList = result.skuDetailsList
        
        // Code 0 is the billing OK response. A non-zero code or a null list falls through to the
        // empty list.
        return if (resultCode == 0 && oldSkuDetailsList != null) {
            Result.success(oldSkuDetailsList)
        } else {
            Result.success(ArrayList())
        }
    }
}
