/*
 * Turns BillingClient.querySkuDetailsAsync into a suspend call. The listener completes a
 * CompletableDeferred with the billing result and the list, and the caller suspends on await until
 * that happens.
 */
package app.core

import androidx.annotation.RecentlyNonNull
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.SkuDetailsResult
import kotlinx.coroutines.CompletableDeferred

object SkuDetailsFetcher {

	@Deprecated(message = "Use [BillingClient.queryProductDetails] instead")
	@RecentlyNonNull
	suspend fun querySkuDetails(@RecentlyNonNull billingClient:BillingClient, @RecentlyNonNull params:SkuDetailsParams) : SkuDetailsResult {
		// No parent job is passed, so the deferred is not tied to the caller's job.
		val deferred = CompletableDeferred<SkuDetailsResult>(null)
		billingClient.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
			override fun onSkuDetailsResponse(billingResult:BillingResult, list:MutableList<SkuDetails>?) {
				// The list may be null; it goes into SkuDetailsResult as it is, next to the
				// BillingResult that holds the response code.
				deferred.complete(SkuDetailsResult(billingResult, list))
			}
		})
		// await can be cancelled: cancelling the calling coroutine ends the wait, but the billing
		// query itself keeps running.
		return deferred.await()
	}
}
