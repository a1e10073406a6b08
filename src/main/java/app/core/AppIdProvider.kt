package app.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * PaymentManager's billing connection: once it is set up, the currency of the default product's
 * price tells the pay country (queryCountryCode).
 */
class AppIdProvider : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            AppLogger.warn("PayCenter", "billing setup: $billingResult")
            return
        }
        GlobalScope.launch(Dispatchers.Main) { queryCountryCode() }
    }

    override fun onBillingServiceDisconnected() {
        AppLogger.info("PayCenter", "billing service disconnected")
    }
}
