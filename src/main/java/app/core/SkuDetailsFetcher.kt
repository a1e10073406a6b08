package app.core

import androidx.annotation.RecentlyNonNull
import app.core.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

@Deprecated(message = "Use [BillingClient.queryProductDetails] instead")
@RecentlyNonNull
suspend fun querySkuDetails(@RecentlyNonNull billingClient:BillingClientWrapper, @RecentlyNonNull params:SkuDetailsParams) : SkuQueryResult {
	// Suspends until the billing callback completes this value. The result carries billingResult
	// together with a list that may be null.
	val deferred = DeferredValue<SkuQueryResult>(null)
	billingClient.querySkuDetailsAsync(params, object : SkuDetailsListener {
		override fun onSkuDetailsResponse(billingResult:BillingResult, list:MutableList<SkuDetails>?) {
			deferred.complete(SkuQueryResult(billingResult, list))
		}
	})
	return deferred.await()
}
