/*
 * Runs the pay centre's flows against a local StubServer: listing recharge channels, reading the
 * balance, a failing request, a Play Billing purchase, a web order and recovering a cached
 * purchase on resume. setUp points the pay config at the server with a fresh session and shared
 * headers and params, and gives both cache controllers one store. Every test ends by stopping the
 * server. Results arrive through main-looper callbacks, so await idles the looper and polls until
 * a value appears.
 */
package com.talvetra.mdp.paycenter

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.AppContext
import app.core.BalanceLoader
import com.android.billingclient.api.Purchase
import com.talvetra.mdp.paycenter.config.PayConfig
import com.talvetra.mdp.paycenter.data.PayRepository
import com.talvetra.mdp.paycenter.data.api.PayApi
import com.talvetra.mdp.paycenter.data.api.bean.GooglePurchaseEntity
import com.talvetra.mdp.paycenter.data.api.bean.RechargeChannelsEntity
import com.talvetra.mdp.paycenter.data.db.ConsumeCacheController
import com.talvetra.mdp.paycenter.data.db.PurchaseCacheController
import com.talvetra.mdp.paycenter.data.db.bean.MyObjectBox
import com.talvetra.mdp.paycenter.mode.GooglePayMode
import com.talvetra.mdp.paycenter.net.DefaultOkHttpClient
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer

/** The pay centre's jobs against the server stand-in, with Play Billing's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PayCenterTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The server is started first because PayApi.BASE_URL and signIn both need its base URL.
        server = StubServer.start()
        AppContext.context = RuntimeEnvironment.getApplication()
        PayApi.BASE_URL = server.baseUrl()
        val session = signIn()
        PayConfig.appId = 2008
        PayConfig.getUid = { "u1" }
        // Every pay-centre request carries this session header and the appId and os params;
        // payCentreErrorEndsInOnFailed later replaces the header.
        PayConfig.httpClient = DefaultOkHttpClient(OkHttpClient()).apply {
            setHeader(hashMapOf("sessionid" to session))
            setCommonParams(hashMapOf("appId" to "2008", "os" to "android"))
        }
        // One store is shared by both controllers, so the purchase and consume caches use the same
        // database.
        val store = MyObjectBox.builder().androidContext(AppContext.context).build()
        PurchaseCacheController.instance.setBox(store)
        ConsumeCacheController.instance.setBox(store)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun signIn(): String {
        // An OAuth sign-in whose returned sessionId becomes the pay client's session header.
        val body = """{"authType":"oauth","oauth":{"thirdPartType":"oauth-google","thirdPartId":"pay-test"}}"""
        val request = Request.Builder().url(server.baseUrl() + "/v1/session")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use {
            return JSONObject(it.body!!.string()).getJSONObject("data").getString("sessionId")
        }
    }

    /**
     * Idles the main looper and returns the first non-null result of block, retrying every 10 ms
     * for up to 10 seconds before failing with an AssertionError.
     */
    private fun <T> await(block: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The balance as the app's pay repository (AppState.payRepo) gets it. */
    private fun balance(): Long {
        // Builds a loader tied to the process lifecycle, asks it to refresh and waits until its
        // balance LiveData holds a value.
        val repo = BalanceLoader(ProcessLifecycleOwner.get())
        repo.refresh()
        return await { repo.balance.value }.balance
    }

    private fun channels(type: Int = RechargeChannelsEntity.CHANNEL_TYPE_SDK): List<RechargeChannelsEntity> {
        var channels: List<RechargeChannelsEntity>? = null
        // onFailed rethrows the error instead of leaving channels null.
        PayCenter.instance.queryRechargeChannels("US", "u1", listOf(type)) {
            onSuccess { channels = it }
            onFailed { throw it }
        }
        return await { channels }
    }

    @Test
    fun channelsAndBalanceComeFromThePayCentre() {
        val google = channels().single()
        assertEquals(RechargeChannelsEntity.CHANNEL_TYPE_SDK, google.channelType)
        assertEquals(listOf("diamonds_60", "diamonds_330", "diamonds_700"), google.products!!.map { it!!.productId })
        // Play's product details are joined to the pay centre's products.
        await { google.products!![0]!!.skuDetails }
        assertEquals(0L, balance())
    }

    @Test
    fun payCentreErrorEndsInOnFailed() {
        (PayConfig.httpClient as DefaultOkHttpClient).setHeader(hashMapOf("sessionid" to "unknown"))
        var failure: Throwable? = null
        PayCenter.instance.queryUserBalance {
            onSuccess { throw AssertionError("answered for an unknown session") }
            onFailed { failure = it }
        }
        // Only the "ec:" prefix of the failure message is checked, not what follows it.
        assertTrue(await { failure }.message!!.startsWith("ec:"))
    }

    @Test
    fun googlePurchaseEndsUnpaidAndTheBalanceStays() {
        // products[1] is diamonds_330, the second of the three products the SDK channel lists.
        val product = channels().single().products!![1]!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var outcome: String? = null
        PayCenter.instance.startPurchase(activity, product, product.productId!!) {
            onSuccess { outcome = "paid" }
            onFailed { outcome = "failed" }
            onCancel { outcome = "cancelled" }
            onOpenWeb { outcome = "web" }
        }
        // The flow must end in onCancel rather than success, failure or a web page, and the
        // balance must stay 0.
        assertEquals("cancelled", await { outcome })
        assertEquals(0L, balance())
    }

    @Test
    fun webOrderOpensItsPageAndStaysUnpaid() {
        val product = channels(RechargeChannelsEntity.CHANNEL_TYPE_WEB).single().products!![0]!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var url: String? = null
        var status: Int? = null
        PayCenter.instance.startPurchase(activity, product, product.productId!!) {
            onOpenWeb { url = it }
            onSuccess { status = it.status }
            onFailed { throw it }
        }
        assertTrue(await { url }.startsWith(server.baseUrl() + "/sdk/credit/web/"))
        // Back from the web page: the order is looked up and is still waiting for payment.
        PayCenter.instance.onPageResume()
        // After onPageResume, the order lookup reports STATUS_RETRY through onSuccess, so the
        // order counts as answered but still unpaid.
        assertEquals(GooglePurchaseEntity.STATUS_RETRY, await { status })
        assertEquals(0L, balance())
    }

    @Test
    fun undonePurchaseIsTakenFromTheCacheOnResume() {
        // Play's part, played by the test: a paid purchase saved before the app stopped.
        val json = """{"orderId":"GPA.1","productId":"diamonds_60","purchaseToken":"t1","purchaseState":1}"""
        val repository = PayRepository.instance
        // The cache key is "2008_u1", the appId and uid from setUp joined by an underscore.
        runBlocking { repository.savePurchaseCache("2008_u1", Purchase(json, "sig"), "") }
        assertEquals("t1", runBlocking { repository.queryPurchaseCache("GPA.1") }!!.token)

        GooglePayMode().onPageResume()
        // It is consumed, uploaded (the server can't verify it: status 6) and leaves both caches.
        assertEquals(6, await { runBlocking { repository.checkGooglePayment("GPA.1") }.status!!.takeIf { it != 3 } })
        // takeIf turns false into null, so await keeps polling until the consume cache for
        // "2008_u1" is empty.
        await { runBlocking { repository.queryAllConsumeCache("2008_u1") }.isEmpty().takeIf { it } }
        assertNull(runBlocking { repository.queryPurchaseCache("GPA.1") })
        assertEquals(0L, balance())
    }
}
