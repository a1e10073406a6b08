/*
 * Runs in-app purchases through Google Play Billing: it loads sku details for recharge products,
 * launches the purchase flow, then consumes each bought item and has the repository validate it.
 * Every step runs inside ensureConnection, which starts a billing connection and runs the step as
 * a coroutine on the main thread. Results of a flow arrive in onPurchasesUpdated, which passes
 * purchased items to handlePurchase. That method caches the purchase, calls consumePurchase (which
 * moves the record into a consume cache) and then validates it. handleUndonePurchase retries
 * whatever is left in either cache, and the isOnPaying flag, ext and purchaseCurrencyType are
 * shared between these paths.
 */
package com.talvetra.mdp.paycenter.mode

import android.app.Activity
import kotlinx.coroutines.GlobalScope as AppGlobalScope
import app.core.AppLogger
import app.core.AppContext
import app.core.BillingResultListener
import kotlinx.coroutines.Dispatchers
import app.core.SkuDetailsFetcher
import app.core.ToastUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CompletableDeferred
import com.talvetra.mdp.paycenter.callback.PurchaseCallBackBuild
import com.talvetra.mdp.paycenter.config.PayConfig
import com.talvetra.mdp.paycenter.data.api.bean.RechargeProduct
import com.talvetra.mdp.paycenter.data.db.bean.ConsumeCache
import java.io.IOException

class GooglePayMode : BasePayMode(), PurchasesUpdatedListener {
    /**
     * Overwritten by every startPurchase. It is stored with a new purchase cache in handlePurchase
     * and used by consumePurchase only when the stored purchase has no ext of its own.
     */
    var ext = ""
    /**
     * Stays null until the first doPurchase, so log callbacks written before any purchase carry
     * the text "null"; it is only read for logging.
     */
    private var purchaseCurrencyType: Int? = null
    /**
     * Filled only after a successful sku query in dealRechargeChannels; getSkuDetails looks here
     * before asking Google.
     */
    private var googleChargeListCache: List<RechargeProduct?> = emptyList()

    /**
     * Built on first use with the application context and this object as its purchase listener.
     * Pending purchases are enabled, so handlePurchase has to skip items whose state is not yet
     * PURCHASED.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(AppContext.context).apply {
            enablePendingPurchases()
            listener = this@GooglePayMode
        }.build()
    }

    /**
     * By default a "billing unavailable" result shows a toast and stops the step, and a disconnect
     * does nothing.
     */
    private fun ensureConnection(
        showErrorToast: Boolean = true,
        shouldBlockError: Boolean = true,
        onDisConnect: suspend () -> Unit = {},
        onConnect: suspend () -> Unit
    ) {
        billingClient.ensureConnection(showErrorToast, shouldBlockError, onDisConnect, onConnect)
    }

    /**
     * Calls startConnection on every use. When the setup code is 3 and shouldBlockError is set,
     * onFinished never runs. For any other code, including other errors, onFinished still runs, so
     * the step's own billing calls must cope with a failed connection.
     */
    fun BillingClient.ensureConnection(
        showErrorToast: Boolean,
        shouldBlockError: Boolean,
        onDisConnect: suspend () -> Unit,
        onFinished: suspend () -> Unit
    ) {
        startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val code = result.responseCode
                // Any non-OK code is logged, even when the step goes on to run.
                if (code != 0) {
                    logPayClientError("onBillingSetupFinished", result)
                }
                // 3: billing unavailable
                if (code == 3) {
                    if (showErrorToast) {
                        ToastUtils.show(PayConfig.text.googleServiceError())
                    }
                    if (shouldBlockError) {
                        return
                    }
                }
                // The step runs in GlobalScope on Main, so it can call suspend repository methods
                // and show toasts, but it is not tied to any activity's lifecycle.
                AppGlobalScope.launch(Dispatchers.Main) {
                    onFinished()
                }
            }

            // A disconnect only runs the caller's onDisConnect; nothing here reconnects.
            override fun onBillingServiceDisconnected() {
                AppGlobalScope.launch(Dispatchers.Main) {
                    onDisConnect()
                }
            }
        })
    }

    /**
     * Queries "inapp" skus. A non-OK code or a null list shows a toast and throws an IOException
     * whose message is the code, for example "3". An OK result with an empty list is returned as
     * is.
     */
    private suspend fun BillingClient.getSkuList(idList: List<String>): List<SkuDetails> {
        val params = SkuDetailsParams.newBuilder().setSkusList(idList).setType("inapp").build()
        val skuResult = SkuDetailsFetcher.querySkuDetails(this, params)
        val result = skuResult.billingResult
        val skuList = skuResult.skuDetailsList

        if (result.responseCode != 0 || skuList == null) {
            logPayClientError("getSkuList", result)
            ToastUtils.show(PayConfig.text.skuListError())
            throw IOException(result.responseCode.toString())
        }

        return skuList
    }

    /**
     * The currency type is stored before connecting, so the result callbacks can log it later.
     */
    private fun doPurchase(currencyType: Int, productId: String, activity: Activity) {
        purchaseCurrencyType = currencyType
        ensureConnection {
            // Set only once connected. Every early failure below clears it before throwing, and
            // the catch clears it again; after a successful launch, onPurchasesUpdated or
            // handlePurchase clears it.
            isOnPaying = true
            val skuDetails = getSkuDetails(productId)

            try {
                if (skuDetails == null) {
                    isOnPaying = false
                    throw Exception("Can not get google sku")
                }

                if (PayConfig.appId == null) {
                    isOnPaying = false
                    throw Exception("appId is null,you need set PayConfig.appId")
                }

                val uid = PayConfig.getUid?.invoke()
                if (uid == null) {
                    isOnPaying = false
                    throw Exception("Uid can not be null")
                }
                // The cache key joins appId and uid, e.g. appId 12 and uid "u9" give "12_u9", and
                // every repository call in this class uses the same form. Consumed but unvalidated
                // purchases of this user are validated, suspending, before the new flow is
                // launched.
                handleUnverifiedPurchase("${PayConfig.appId}_$uid")

                val billingFlowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()

                // This result only covers opening the dialog; the outcome of the purchase arrives
                // in onPurchasesUpdated.
                val result = billingClient.launchBillingFlow(activity, billingFlowParams)

                if (result.responseCode != 0) {
                    logPayClientError("showBillingDialog", result)
                    // 7: item already owned
                    if (result.responseCode == 7) {
                        ToastUtils.show(PayConfig.text.skuAlreadyOwned())
                    }
                }
            } catch (e: Throwable) {
                isOnPaying = false
                purchaseCallBack?.onFailed(e)
            }
        }
    }

    /**
     * Only products with a non-null productId go into idList, in order. Each sku that comes back
     * is matched by the index of its id in idList. A sku whose id is missing there gives index -1,
     * which throws, is logged, and does not stop the other skus.
     */
    override fun dealRechargeChannels(products: List<RechargeProduct?>?): List<RechargeProduct?>? {
        var reProducts = products

        // Errors are not blocked, so when billing is unavailable this block still runs, getSkuList
        // throws, and reProducts is set to an empty list.
        ensureConnection(showErrorToast = true, shouldBlockError = false) {
            val productList = products ?: emptyList()

            val idList = mutableListOf<String>()

            productList.forEach { rechargeProduct ->
                idList.add(rechargeProduct?.productId ?: return@forEach)
            }

            val skuList = try {
                billingClient.getSkuList(idList)
            } catch (e: Exception) {
                AppLogger.warnThrowable(e)
                PayConfig.logCallback?.callback(
                    "dealRechargeChannels",
                    "billingClient.getSkuList",
                    "idList=>$idList",
                    "error=>${e.message}"
                )
                null
            }

            if (skuList != null) {
                skuList.forEach { sku ->
                    try {
                        // Sets skuDetails on the product objects passed in, so the caller's list
                        // is changed in place.
                        productList[idList.indexOf(sku.sku)]?.skuDetails = sku
                        AppLogger.info("PayCenter", "charge: $sku")
                    } catch (e: Exception) {
                        AppLogger.warn("biz", e.toString())
                        PayConfig.logCallback?.callback(
                            "dealRechargeChannels",
                            "skuList.forEach",
                            "skuList=>${skuList}",
                            "idList=>${idList}",
                            "error=>${e.message}"
                        )
                    }
                }
                // Cached only on success, so getSkuDetails can skip a network query for these ids.
                googleChargeListCache = productList
                reProducts = productList
            } else {
                reProducts = emptyList()
            }
        }

        return reProducts
    }

    /**
     * Recovery is skipped while a flow is in progress.
     */
    override fun onPageResume() {
        if (!isOnPaying) {
            handleUndonePurchase()
        }
    }

    /**
     * Codes 0, 1 and 7 are BillingClient OK, USER_CANCELED and ITEM_ALREADY_OWNED; other codes are
     * only logged.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchaseList: MutableList<Purchase>?) {
        when (result.responseCode) {
            // OK
            0 -> {
                val uid = PayConfig.getUid?.invoke()
                // With no uid the purchases are not handled here; only the paying flag is cleared.
                if (!uid.isNullOrEmpty()) {
                    // Only this path passes savePurchase = true, so a fresh purchase is cached
                    // before it is consumed. Recovery passes false because its purchases already
                    // come from that cache.
                    handlePurchase("${PayConfig.appId}_$uid", purchaseList, true)
                } else {
                    isOnPaying = false
                }
            }

            // user canceled
            1 -> {
                isOnPaying = false
                AppLogger.info("PayCenter", "用户取消付款")
                purchaseCallBack?.onCancel()
                ToastUtils.show(PayConfig.text.payCanceled())
                PayConfig.logCallback?.callback(
                    "class1", "pay_cancel",
                    "currencyType", purchaseCurrencyType.toString()
                )
            }
            // item already owned
            7 -> {
                // An owned item means an earlier purchase was never consumed, so the recovery path
                // is run.
                handleUndonePurchase()
            }
            else -> {
                logPayClientError("onPurchasesUpdated", result)
            }
        }
    }

    /**
     * Each purchase has its own try block, so one failure calls onFailed and logs but the others
     * are still processed. isOnPaying is cleared after the loop, or at once when the list is null.
     */
    private fun handlePurchase(uid: String, purchaseList: List<Purchase>?, savePurchase: Boolean = false) {
        ensureConnection {
            purchaseList ?: kotlin.run {
                isOnPaying = false
                return@ensureConnection
            }

            purchaseList.forEach { purchase ->
                try {
                    AppLogger.info("PayCenter", "handle purchase, json: ${purchase.originalJson}, signature: ${purchase.signature}")
                    PayConfig.logCallback?.callback(
                        "class1", "handle purchase",
                        "class2", "json: ${purchase.originalJson}, signature: ${purchase.signature}"
                    )
                    // Pending purchases are neither saved nor consumed; they are left for a later
                    // update.
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        // 待支付
                        return@forEach
                    }
                    if (savePurchase) {
                        AppLogger.info("PayCenter", "save purchase")
                        // Saving before consuming keeps a record of the purchase if consume or
                        // validation fails.
                        repository.savePurchaseCache(uid, purchase, ext)
                    }
                    // consumePurchase deletes the purchase cache and writes a consume cache entry,
                    // which handleUnverifiedPurchase reads back on later runs.
                    val cacheConsume = consumePurchase(uid, purchase, ext)

                    val result = repository.validGooglePurchase(cacheConsume)

                    purchaseCallBack?.onSuccess(result)
                    ToastUtils.show(PayConfig.text.paySuccess())
                    PayConfig.logCallback?.callback(
                        "class1", "pay_success",
                        "class2", cacheConsume.toString(),
                        "currencyType", purchaseCurrencyType.toString(),
                        "balance", result.balance.toString()
                    )
                } catch (e: Exception) {
                    AppLogger.warn("PayCenter", e.toString())
                    purchaseCallBack?.onFailed(e)
                    PayConfig.logCallback?.callback(
                        "class1", "pay_fail",
                        "class2", purchase.toString(),
                        "class3", e.message ?: "",
                        "currencyType", purchaseCurrencyType.toString(),
                        "signature", purchase.signature
                    )
                }
            }

            isOnPaying = false
        }
    }

    private fun handleUndonePurchase() {
        // No toast here, since this runs in the background on resume. An empty uid ends the step.
        // Purchases that were never consumed are handled first, then consumed ones that were never
        // validated.
        ensureConnection(showErrorToast = false) {
            val uid = PayConfig.getUid?.invoke()
            if (uid.isNullOrEmpty()) return@ensureConnection
            handleNotConsumedPurchase("${PayConfig.appId}_$uid")
            handleUnverifiedPurchase("${PayConfig.appId}_$uid")
        }
    }

    /**
     * The list is built from purchase cache rows only. distinct drops entries that are equal, and
     * they go to handlePurchase without being saved again.
     */
    private suspend fun handleNotConsumedPurchase(uid: String) {
        val purchases = mutableListOf<Purchase>()
        AppLogger.info("PayCenter", "query not consume purchase from google: ${purchases.size}")

        val dbPurchases = repository.queryAllPurchaseCache(uid)
        AppLogger.info("PayCenter", "query not consume purchase from db: ${dbPurchases.size}")
        if (purchases.size > 0 || dbPurchases.isNotEmpty()) {
            PayConfig.logCallback?.callback(
                "class1", "pay_query_not_consume",
                "class2", "google: ${purchases.size}, db: ${dbPurchases.size}"
            )
        }
        purchases.addAll(dbPurchases)
        handlePurchase(uid, purchases.distinct())
    }

    /**
     * Every consume cache entry is validated on its own. A failure is only logged:
     * purchaseCallBack is not called and no toast is shown.
     */
    private suspend fun handleUnverifiedPurchase(uid: String) {
        val consumePurchases = repository.queryAllConsumeCache(uid)

        AppLogger.info("PayCenter", "query unverified purchase: ${consumePurchases.size}")

        consumePurchases.forEach {
            try {
                PayConfig.logCallback?.callback(
                    "class1", "pay_handle_unverified",
                    "class2", "json: ${it.originalJson}, signature: ${it.signature}"
                )
                val rsp = repository.validGooglePurchase(it)
                PayConfig.logCallback?.callback(
                    "class1", "pay_success",
                    "class2", it.toString(),
                    "currencyType", purchaseCurrencyType.toString(),
                    "balance", rsp.balance.toString()
                )
            } catch (e: Exception) {
                AppLogger.warn("PayCenter", e.toString())
                PayConfig.logCallback?.callback(
                    "class1", "pay_fail",
                    "class2", it.toString(),
                    "class3", e.message ?: "",
                    "currencyType", purchaseCurrencyType.toString()
                )
            }
        }
    }

    /**
     * Runs on the IO dispatcher and uses the sku of the first product in the purchase. A missing
     * sku throws "sku_not_exist" and a null token throws IllegalArgumentException. consumeAsync is
     * bridged to a suspend call through a CompletableDeferred that the listener receives and await
     * waits on.
     */
    suspend fun consumePurchase(uid: String, purchase: Purchase, ext: String): ConsumeCache = withContext(Dispatchers.IO) {
        AppLogger.info("PayCenter", "consume purchase...")
        val skuDetails = getSkuDetails(purchase.products[0]) ?: throw IOException("sku_not_exist")
        val consumeParams = ConsumeParams()
        consumeParams.purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val deferred = CompletableDeferred<ConsumeResult>(null)
        billingClient.consumeAsync(consumeParams, BillingResultListener(deferred))
        val consumeResult = deferred.await()

        val consumeResultCode = consumeResult.billingResult.responseCode
        // 0: OK, 8: item not owned
        val success = consumeResultCode == 0 || consumeResultCode == 8

        AppLogger.info("PayCenter", "consume purchase: $success")
        if (!success) throw IOException("consume_fail_$consumeResultCode")

        // Prefer the ext stored with the purchase, fall back to the given one
        var cacheExt = repository.queryPurchaseCache(purchase.orderId)?.ext
        if (cacheExt.isNullOrEmpty()) {
            AppLogger.info("PayCenter", "cacheExt is null")
            cacheExt = ext
        }
        // The purchase cache row is deleted first, then the consume cache row is saved; that saved
        // entry is this function's result.
        repository.deletePurchaseCache(purchase.orderId)
        repository.saveConsumeCache(uid, purchase, skuDetails, cacheExt)
    }

    /**
     * Returns null when both the cache and the query fail, and callers treat null as a missing
     * sku.
     */
    suspend fun getSkuDetails(productId: String): SkuDetails? {
        // 尝试从缓存中取sku详情，不存在就向google拉取
        try {
            // first throws when no product matches; that exception is swallowed here, so control
            // falls through to the Google query.
            val product = googleChargeListCache.first { it?.productId == productId }
            if (product?.skuDetails != null) {
                return product.skuDetails
            }
        } catch (e: Exception) {
        }
        return try {
            // The result is matched by id, because an OK query may return no matching sku.
            billingClient.getSkuList(listOf(productId)).firstOrNull { it.sku == productId }
        } catch (e: Exception) {
            PayConfig.logCallback?.callback(
                "getSkuDetails",
                "productId=>${productId}",
                "getGoogleSku",
                "error=>${e.message}"
            )
            null
        }
    }

    /**
     * Logs at warn level and sends the same data to the log callback with the tag "pay_" plus the
     * function name, e.g. "pay_getSkuList".
     */
    fun logPayClientError(function: String, result: BillingResult) {
        val code = result.responseCode
        val message = result.debugMessage
        val tip = "$function --> code: $code, message: $message"
        AppLogger.warn("PayCenter", tip)
        PayConfig.logCallback?.callback(
            "class1", "pay_$function",
            "class2", code.toString(),
            "class3", message
        )
    }

    override fun startPurchase(
        activity: Activity,
        product: RechargeProduct,
        productId: String,
        productNum: Int,
        currencyType: Int,
        ext: String,
        callBack: (PurchaseCallBackBuild.() -> Unit)
    ) {
        // The base class runs first, then ext is stored before doPurchase, so handlePurchase saves
        // this ext with the new purchase.
        super.startPurchase(activity, product, productId, productNum, currencyType, ext, callBack)
        this.ext = ext
        doPurchase(currencyType, productId, activity)
    }

}
