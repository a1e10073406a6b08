/*
 * Holds the state shared by payment modes: a single-payment flag, the current purchase callback
 * and the repository singleton. It fetches the payment list and reports it through a
 * ListCallBackBuilder. startPurchase here only builds and stores the callback, so subclasses call
 * super first and their own flow then reports to purchaseCallBack.
 */
package com.talvetra.mdp.paycenter.mode

import android.app.Activity
import com.talvetra.mdp.paycenter.callback.ListCallBackBuilder
import com.talvetra.mdp.paycenter.callback.PurchaseCallBack
import com.talvetra.mdp.paycenter.callback.PurchaseCallBackBuild
import com.talvetra.mdp.paycenter.data.PayRepository
import com.talvetra.mdp.paycenter.data.api.bean.RechargeProduct
import com.talvetra.mdp.paycenter.data.getPaymentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.UUID

abstract class BasePayMode : IPayMode {

    //🐶标记是否有正在进行的充值请求，控制单次充值
    @Volatile
    var isOnPaying: Boolean = false

    /**
     * Replaced on each startPurchase and null until the first one, so the safe calls on it do
     * nothing before that.
     */
    var purchaseCallBack: PurchaseCallBack? = null;

    val repository: PayRepository = PayRepository.instance

    /**
     * Receives the results of getPaymentList; register onSuccess and onFailed on it first.
     */
    private val listCallBack = ListCallBackBuilder()

    fun getListCallBack(): ListCallBackBuilder = listCallBack

    override fun dealRechargeChannels(products: List<RechargeProduct?>?): List<RechargeProduct?>? {
        return products
    }

    /**
     * Gives 32 hex characters: a random UUID with its four hyphens removed.
     */
    fun getOutOrderId(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }

    fun getPaymentList(shopChannel: Int, currencyType: Int, style: Int) {
        // The callbacks run on the main dispatcher, and the requested currencyType is passed back
        // with the list; any Throwable from the repository goes to onFailed instead.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                getListCallBack().onSuccess(
                    repository.getPaymentList(
                        shopChannel,
                        currencyType,
                        style
                    ), currencyType
                )
            } catch (e: Throwable) {
                getListCallBack().onFailed(e)
            }
        }
    }

    override fun startPurchase(
        activity: Activity,
        product: RechargeProduct,
        productId: String,
        productNum: Int,
        currencyType: Int,
        ext: String,
        callBack: PurchaseCallBackBuild.() -> Unit
    ) {

        val build = PurchaseCallBackBuild()
        // Runs the caller's block on a fresh builder so its handlers are registered before the
        // builder is stored.
        callBack(build)
        purchaseCallBack = build
    }

}
