/*
 * Wraps the pay center's HTTP endpoints and its local purchase and consume caches behind suspend
 * calls that switch to the IO dispatcher. Each network call builds a string form map, posts it
 * through PayConfig.httpClient to a path under PayApi.BASE_URL, and hands the raw text to
 * parseData or parseDataToList, which throw unless "ec" is 200 or 0. Google purchase verification
 * needs an order of calls: a ConsumeCache record is saved first, then validGooglePurchase uploads
 * it, waits and polls the check endpoint. Some final statuses delete the record. The shared state
 * is the two cache controllers and a lenient Gson, which the getChannels and getPaymentList
 * extensions also reach through parseData.
 */
package com.talvetra.mdp.paycenter.data

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.talvetra.mdp.paycenter.config.PayConfig
import com.talvetra.mdp.paycenter.data.api.PayApi
import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity
import com.talvetra.mdp.paycenter.data.api.bean.GooglePurchaseEntity
import com.talvetra.mdp.paycenter.data.api.bean.PayCountryEntity
import com.talvetra.mdp.paycenter.data.api.bean.RechargeChannelsEntity
import com.talvetra.mdp.paycenter.data.api.bean.WebCheckEntity
import com.talvetra.mdp.paycenter.data.api.bean.WebPreEntity
import com.talvetra.mdp.paycenter.data.db.ConsumeCacheController
import com.talvetra.mdp.paycenter.data.db.PurchaseCacheController
import com.talvetra.mdp.paycenter.data.db.bean.ConsumeCache
import com.talvetra.mdp.paycenter.data.db.bean.PurchaseCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.StringReader

/**
 * One shared instance is exposed through the companion's instance; the class holds no per-call
 * state beyond the cache controllers and Gson.
 */
class PayRepository {

    companion object {
        /**
         * Upper bound on check requests in checkPurchase; with the 1500 ms interval after each
         * status 3 answer, polling can sleep up to 3 × 1500 = 4500 ms.
         */
        private const val LOOP_CHECK_COUNT = 3
        private const val LOOP_CHECK_INTERVAL = 1500L
        /**
         * Pause between a successful upload and the first check, so validGooglePurchase can sleep
         * 2000 + 4500 = 6500 ms in the worst case, plus network time.
         */
        private const val LOOP_CHECK_DELAY = 2000L

        @JvmStatic
        val instance: PayRepository by lazy { PayRepository() }
    }

    private val purchaseCacheController = PurchaseCacheController.instance
    private val consumeCacheController = ConsumeCacheController.instance

    /**
     * Lenient mode lets the per-field conversion in parseData accept loosely formatted server
     * JSON; queryRechargeChannels also uses it to serialize a list.
     */
    internal val gson: Gson = GsonBuilder().setLenient().create()

    @Throws(Exception::class)
    internal fun <T> parseData(json: String?, target: Class<T>): T {
        // When httpClient is missing or returns null, json is null and building the reader throws,
        // so callers get an exception rather than a null result.
        val jsonReader = JsonReader(StringReader(json))
        jsonReader.isLenient = true
        val jsonObject = JsonParser.parseReader(jsonReader).asJsonObject
        // Both 200 and 0 count as success; for {"ec":401,"em":"x"} the message is ec:401 em:"x",
        // with quotes because em is printed as a JSON element. A missing "ec" key also throws.
        if (jsonObject["ec"].asInt != 200 && jsonObject["ec"].asInt != 0) {
            throw Exception("ec:${jsonObject["ec"].asInt} em:${jsonObject["em"]}")
        }
        return gson.fromJson(jsonObject["data"], target)
    }

    @Throws(Exception::class)
    internal fun <T> parseDataToList(json: String?, target: Class<T>): List<T> {
        val jsonReader = JsonReader(StringReader(json))
        jsonReader.isLenient = true
        // Same envelope check as parseData; only the handling of "data" differs.
        val jsonObject = JsonParser.parseReader(jsonReader).asJsonObject
        if (jsonObject["ec"].asInt != 200 && jsonObject["ec"].asInt != 0) {
            throw Exception("ec:${jsonObject["ec"].asInt} em:${jsonObject["em"]}")
        }
        val list = mutableListOf<T>()
        // "data" must be a JSON array, otherwise asJsonArray throws; an empty array yields an
        // empty list.
        val jsonArray = jsonObject["data"].asJsonArray
        jsonArray.forEach { list.add(gson.fromJson(it, target)) }
        return list
    }

    /**
     * Asks the server for the state of an order by outTradeNo; checkPurchase interprets the
     * returned status.
     */
    suspend fun checkGooglePayment(outTradeNo: String): GooglePurchaseEntity = withContext(Dispatchers.IO) {
        val body = mutableMapOf("outTradeNo" to outTradeNo)
        val headers = mutableMapOf<String, String>()
        val jsonStr = PayConfig.httpClient?.doPost(
            url = PayApi.BASE_URL + "/sdk/credit/checkGooglePayment",
            body = body,
            headers = headers
        )
        parseData(jsonStr, GooglePurchaseEntity::class.java)
    }

    suspend fun checkWebPayment(thirdOrderId: String, shopChannel: Int): WebCheckEntity =
        withContext(Dispatchers.IO) {
            val body = mutableMapOf(
                "thirdOrderId" to thirdOrderId,
                "shopChannel" to shopChannel.toString()
            )
            val headers = mutableMapOf<String, String>()
            val jsonStr = PayConfig.httpClient?.doPost(
                url = PayApi.BASE_URL + "/sdk/credit/checkPayment",
                body = body,
                headers = headers
            )
            parseData(jsonStr, WebCheckEntity::class.java)
        }

    suspend fun deleteConsumeCache(cache: ConsumeCache) = withContext(Dispatchers.IO) {
        consumeCacheController.delete(cache.orderId)
    }

    suspend fun deletePurchaseCache(orderId: String) = withContext(Dispatchers.IO) {
        purchaseCacheController.delete(orderId)
    }

    /**
     * Sends a null body, unlike queryUserBalance, which sends an empty map.
     */
    suspend fun getPayCountry(): PayCountryEntity = withContext(Dispatchers.IO) {
        val headers = mutableMapOf<String, String>()
        val jsonStr = PayConfig.httpClient?.doPost(
            url = PayApi.BASE_URL + "/sdk/credit/payCountry",
            body = null,
            headers = headers
        )
        parseData(jsonStr, PayCountryEntity::class.java)
    }

    suspend fun preWebPayment(
        outOrderId: String,
        productId: String,
        productNum: Int,
        shopChannel: Int?,
        source: String?
    ): WebPreEntity = withContext(Dispatchers.IO) {
        // A null shopChannel is sent as the text "null" because toString on a nullable Int prints
        // it, while a null source becomes an empty string.
        val body = mutableMapOf(
            "outOrderId" to outOrderId,
            "productId" to productId,
            "productNum" to productNum.toString(),
            "shopChannel" to shopChannel.toString(),
            "source" to (source ?: "")
        )
        val headers = mutableMapOf<String, String>()
        val jsonStr = PayConfig.httpClient?.doPost(
            url = PayApi.BASE_URL + "/sdk/credit/prePayment",
            body = body,
            headers = headers
        )
        parseData(jsonStr, WebPreEntity::class.java)
    }

    suspend fun queryAllConsumeCache(uid: String) = withContext(Dispatchers.IO) {
        consumeCacheController.queryAll(uid)
    }

    /**
     * Rebuilds billing Purchase objects from the stored originalJson and signature of every cached
     * record for the user.
     */
    suspend fun queryAllPurchaseCache(uid: String): List<Purchase> = withContext(Dispatchers.IO) {
        val dataSet = purchaseCacheController.queryAll(uid)
        val purchases = ArrayList<Purchase>()
        // The catch is outside the loop, so the first record whose JSON the Purchase constructor
        // rejects stops conversion and only the records before it are returned.
        try {
            dataSet.forEach {
                purchases.add(Purchase(it.originalJson, it.signature))
            }
        } catch (_: Exception) {
        }
        purchases
    }

    suspend fun queryPurchaseCache(orderId: String) = withContext(Dispatchers.IO) {
        purchaseCacheController.query(orderId)
    }

    suspend fun queryRechargeChannels(
        countryCode: String,
        userId: String,
        channelType: List<Int>,
        productType: Int
    ): List<RechargeChannelsEntity> = withContext(Dispatchers.IO) {
        val body = mutableMapOf(
            "countryCode" to countryCode,
            "userId" to userId,
            "channelType[]" to gson.toJson(channelType),
            "productType" to productType.toString(),
            "osType" to "1"
        )
        val headers = mutableMapOf<String, String>()
        val jsonStr = PayConfig.httpClient?.doPost(
            url = PayApi.BASE_URL + "/sdk/credit/queryRechargeProducts",
            body = body,
            headers = headers
        )
        parseDataToList(jsonStr, RechargeChannelsEntity::class.java)
    }

    suspend fun queryUserBalance(): BalanceEntity = withContext(Dispatchers.IO) {
        val body = mutableMapOf<String, String>()
        val headers = mutableMapOf<String, String>()
        val jsonStr = PayConfig.httpClient?.doPost(
            url = PayApi.BASE_URL + "/sdk/credit/userBalance",
            body = body,
            headers = headers
        )
        parseData(jsonStr, BalanceEntity::class.java)
    }

    suspend fun saveConsumeCache(uid: String, purchase: Purchase, skuDetails: SkuDetails, ext: String): ConsumeCache =
        withContext(Dispatchers.IO) {
            // Keyed by orderId: if a record already exists it is returned unchanged, so a second
            // call with a different ext or price does not update it.
            var cache = consumeCacheController.query(purchase.orderId)
            if (cache == null) {
                cache = ConsumeCache()
                cache.orderId = purchase.orderId
                cache.userId = uid
                cache.originalJson = purchase.originalJson
                cache.signature = purchase.signature
                cache.currencyCode = skuDetails.priceCurrencyCode
                // Stored in micros as text, e.g. a price of 0.99 becomes "990000".
                cache.currencyAmount = skuDetails.priceAmountMicros.toString()
                cache.ext = ext
                consumeCacheController.save(cache)
            }
            return@withContext cache
        }

    suspend fun savePurchaseCache(uid: String, purchase: Purchase, ext: String): PurchaseCache =
        withContext(Dispatchers.IO) {
            var cache = purchaseCacheController.query(purchase.orderId)
            if (cache == null) {
                cache = PurchaseCache()
                // Only the first product of the purchase is kept; a purchase with an empty product
                // list would throw here.
                cache.productId = purchase.products[0]
                cache.originalJson = purchase.originalJson
                cache.signature = purchase.signature
                cache.orderId = purchase.orderId
                cache.userId = uid
                cache.token = purchase.purchaseToken
                cache.ext = ext
                purchaseCacheController.save(cache)
            }
            return@withContext cache
        }

    suspend fun uploadGooglePayment(
        purchaseData: String,
        signature: String,
        outTradeNo: String,
        amount: Int,
        payCurrencyType: String,
        payAmount: String,
        ext: String
    ): GooglePurchaseEntity = withContext(Dispatchers.IO) {
        val body = mutableMapOf(
            "purchaseData" to purchaseData,
            "signature" to signature,
            "outTradeNo" to outTradeNo,
            "amount" to amount.toString(),
            "payCurrencyType" to payCurrencyType,
            "payAmount" to payAmount,
            "ext" to ext
        )
        val headers = mutableMapOf<String, String>()
        val jsonStr = PayConfig.httpClient?.doPost(
            url = PayApi.BASE_URL + "/sdk/credit/googlePayment",
            body = body,
            headers = headers
        )
        parseData(jsonStr, GooglePurchaseEntity::class.java)
    }

    private suspend fun checkPurchase(cache: ConsumeCache): GooglePurchaseEntity = withContext(Dispatchers.IO) {
        // The -1 placeholder is always replaced, since the loop runs at least once while
        // LOOP_CHECK_COUNT is 3.
        var result = GooglePurchaseEntity(status = -1)
        // poll again while the server still reports status 3
        for (i in 1..LOOP_CHECK_COUNT) {
            result = checkGooglePayment(cache.orderId)
            if (result.status != 3) {
                break
            }
            // Reached only on status 3, and it also runs after the last attempt before the loop
            // ends.
            delay(LOOP_CHECK_INTERVAL)
        }
        // Statuses 5, 6 and 8 are treated as final, so the cached record is removed; any other
        // status keeps it for a later retry.
        if (result.status == 5
            || result.status == 6
            || result.status == 8
        ) {
            deleteConsumeCache(cache)
        }
        // Only 5 succeeds: status 6 deletes the cache and throws "check_purchase_fail_6", while
        // status 3 after three polls keeps the cache and throws "check_purchase_fail_3".
        if (result.status != 5) {
            throw IOException("check_purchase_fail_${result.status}")
        }
        return@withContext result
    }

    private suspend fun uploadPurchase(cache: ConsumeCache) {
        withContext(Dispatchers.IO) {
            var entity = uploadGooglePayment(
                purchaseData = cache.originalJson,
                signature = cache.signature,
                outTradeNo = cache.orderId,
                amount = cache.amount,
                payCurrencyType = cache.currencyCode,
                payAmount = cache.currencyAmount,
                ext = cache.ext
            )
            // Status 3 gets exactly one immediate retry with the same fields and no delay.
            if (entity.status == 3) {
                entity = uploadGooglePayment(
                    purchaseData = cache.originalJson,
                    signature = cache.signature,
                    outTradeNo = cache.orderId,
                    amount = cache.amount,
                    payCurrencyType = cache.currencyCode,
                    payAmount = cache.currencyAmount,
                    ext = cache.ext
                )
            }
            // Unlike checkPurchase, status 5 does not delete here; the record stays until the
            // check step sees a final status.
            if (entity.status == 6
                || entity.status == 8
            ) {
                deleteConsumeCache(cache)
            }
            if (entity.status != 5) {
                throw IOException("upload_purchase_fail_${entity.status}")
            }
        }
    }

    /**
     * Upload must return status 5 or its IOException propagates and the check is skipped; after
     * success it waits LOOP_CHECK_DELAY and returns checkPurchase's result.
     */
    suspend fun validGooglePurchase(cache: ConsumeCache): GooglePurchaseEntity = withContext(Dispatchers.IO) {
        uploadPurchase(cache)
        delay(LOOP_CHECK_DELAY)
        checkPurchase(cache)
    }
}
