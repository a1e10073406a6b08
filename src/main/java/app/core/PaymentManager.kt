/*
 * A singleton that sets up the pay centre library and owns the Play BillingClient. setupPayConfig
 * fills PayConfig in one pass: the base URL when the host is overridden, the app id, the uid
 * provider, the texts, the shared purchase-cache store, the HTTP client with its common header and
 * params, and the log callback. For a formal user it then builds the billing client lazily through
 * BillingClientFactory and starts its connection. That factory makes this object the purchases
 * listener, yet onPurchasesUpdated ignores every update. balance, channels and country are public
 * state that other code reads and writes.
 */
package app.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.talvetra.mdp.paycenter.config.DefaultTextConfig
import com.talvetra.mdp.paycenter.config.LogCallback
import com.talvetra.mdp.paycenter.config.PayConfig
import com.talvetra.mdp.paycenter.config.TextConfig
import com.talvetra.mdp.paycenter.data.api.PayApi
import dramero.world.android.network.ApiCaller
import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity
import com.talvetra.mdp.paycenter.data.api.bean.RechargeChannelsEntity
import com.talvetra.mdp.paycenter.data.db.ConsumeCacheController
import com.talvetra.mdp.paycenter.data.db.PurchaseCacheController
import com.talvetra.mdp.paycenter.data.db.bean.MyObjectBox
import java.util.Locale
import meow.world.hello.R

/**
 * 支付管理器
 */
internal object PaymentManager : PurchasesUpdatedListener {

    @JvmStatic
    fun getInstance(): PaymentManager = this

    /**
     * Sent as the country param by setupPayConfig, so set it before that call.
     */
    var country: String = "US"

    /**
     * Built when the object first initialises, so MeowApplication.okHttpBuilder must be non-null
     * by then or the !! throws.
     */
    private val httpClient: PayHttpClient = PayHttpClient(
        MeowApplication.okHttpBuilder!!.build()
    )

    /**
     * The last balance and channels that the recharge helper got together; channels are kept
     * once filled.
     */
    var balance: BalanceEntity? = null
    var channels: List<RechargeChannelsEntity>? = null

    /**
     * The pay centre's purchase caches (unverified and unconsumed Google purchases), opened on
     * first use.
     */
    private val boxStore by lazy { MyObjectBox.builder().androidContext(AppContext.context).build() }
    /**
     * BillingClientFactory runs on the first read of .value, which setupPayConfig makes only for
     * formal users.
     */
    val billingClient = lazy(BillingClientFactory)

    /**
     * Joins all the strings from one log call into a single info line under the tag GUO.
     */
    object PayLogCallback : LogCallback {
        override fun callback(vararg string: String) {
            ImageCodecUtils.logInfo("GUO", "logCallback:${string.contentToString()}")
        }
    }

    /**
     * Reads the user id on each call and throws if no user id is set.
     */
    object SessionIdProvider : () -> String {
        override fun invoke(): String {
            return AppState.account.userId()!!
        }

    }

    /**
     * Enables pending purchases and routes purchase updates back to
     * PaymentManager.onPurchasesUpdated.
     */
    object BillingClientFactory : () -> BillingClient {
        override fun invoke(): BillingClient {
            val builder = BillingClient.newBuilder(AppContext.context)
            builder.enablePendingPurchases()
            builder.setListener(PaymentManager)
            return builder.build()
        }
    }

    fun setupPayConfig() {
        val payConfig = PayConfig
        // 2008 is also sent in the header and params below; keep all three equal.
        // As for the API's built-in hosts, a host set in the network prefs stands for the pay centre's.
        if (ApiCaller.apiHost.get() != ApiCaller.apiHost.default) PayApi.BASE_URL = ApiCaller.apiBaseUrl()
        payConfig.appId = 2008
        payConfig.getUid = SessionIdProvider
        payConfig.text = PayTextConfig(DefaultTextConfig())
        // Both caches share the one lazily built store, so this may be the point where it first
        // opens.
        PurchaseCacheController.instance.setBox(boxStore)
        ConsumeCacheController.instance.setBox(boxStore)
        val cmHeader: MutableMap<String, String?> = HashMap()
        val deviceId = DeviceUtils.getDeviceID()
        cmHeader["deviceId"] = deviceId
        cmHeader["appId"] = "2008"
        cmHeader["sessionid"] = AppState.account.sessionId
        httpClient.setCMHeader(cmHeader)
        val params: MutableMap<String, String?> = HashMap()
        params["appId"] = "2008"
        params["deviceId"] = DeviceUtils.getDeviceID()
        params["os"] = "android"
        // The language tag of the default locale at the time of the call, for example en-US.
        params["lang"] = Locale.getDefault().toLanguageTag()
        params["country"] = country
        httpClient.loadNetWorkNeedParam(params)
        payConfig.httpClient = httpClient
        payConfig.logCallback = PayLogCallback

        // With no current user, or a user that is not formal, the billing client is never created
        // here.
        val user = AppState.account.currentUser()
        user?.let {
            if (it.formal) {
                ImageCodecUtils.logInfo("GUO", "fetchPriceCurrencyCode")
                billingClient.value.startConnection(AppIdProvider())
            }
        }
    }

    override fun onPurchasesUpdated(p0: BillingResult, list: List<Purchase>?) {
        // Purchase updates are not handled here.
    }

    /**
     * Uses the app's own strings for the success and cancel toasts and passes the other three
     * texts to the default config.
     */
    class PayTextConfig(private val defaultConfig: DefaultTextConfig) : TextConfig {
        override fun skuAlreadyOwned(): String {
            return defaultConfig.skuAlreadyOwned()
        }

        override fun googleServiceError(): String {
            return defaultConfig.googleServiceError()
        }

        override fun paySuccess(): String {
            return StringResources.getString(R.string.DRAMERO_TOAST_RECHARGE_SUCCESS)
        }

        override fun skuListError(): String {
            return defaultConfig.skuListError()
        }

        override fun payCanceled(): String {
            return StringResources.getString(R.string.DRAMERO_TOAST_RECHARGE_CANCEL)
        }


    }

}
