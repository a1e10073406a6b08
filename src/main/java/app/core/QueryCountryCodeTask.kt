/*
 * Derives a country code from the billing store: it queries details for the default in-app
 * product, maps the first result's currency code through the IAP config, and stores the outcome in
 * country.
 */
package app.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import dramero.world.android.network.datakt.countryCodeMap
import java.util.Locale
import app.core.ImageCodecUtils.logInfo

suspend fun queryCountryCode() {
    val params = SkuDetailsParams.newBuilder()
        .setSkusList(arrayListOf(AppState.cfgs.getDefaultProductId())).setType("inapp").build()

    PaymentManager.run {
        //异步
        val skuResult : SkuDetailsResult =  SkuDetailsFetcher.querySkuDetails(billingClient.value, params)
        val returnCode  = skuResult.billingResult
        val list : List<SkuDetails> ?= skuResult.skuDetailsList
        logInfo("MIRO","skuMessage:${returnCode.debugMessage}")
        // A failed query or an empty list returns early and leaves country unchanged.
        if (returnCode.responseCode != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty()) {
            return
        }
        val listCcy = list[0].priceCurrencyCode
        val ccyMap = AppState.cfgs.getIapCfg()?.general?.countryCodeMap() ?: mutableMapOf()
        // The map is keyed by upper-case currency code; if the currency is not in it, or the IAP
        // config is absent, country becomes US.
        country =  ccyMap[listCcy.uppercase(Locale.getDefault())] ?: "US"
        logInfo("MIRO","resultList[0].priceCurrencyCode:${list[0].priceCurrencyCode}")
        logInfo("MIRO","COUNTRY:$country")
    }
}
