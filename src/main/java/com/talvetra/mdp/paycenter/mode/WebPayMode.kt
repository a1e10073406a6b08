/*
 * Runs a web-page payment. startPurchase requests a pre-payment from the repository, hands the
 * returned URL to the callback to open, and keeps the third-party order id and shop channel.
 * onPageResume checks that order and reports its status as success. isOnPaying stops a new start
 * until the check finishes or the pre-payment fails.
 */
package com.talvetra.mdp.paycenter.mode

import android.app.Activity
import com.talvetra.mdp.paycenter.callback.PurchaseCallBackBuild
import com.talvetra.mdp.paycenter.data.api.bean.GooglePurchaseEntity
import com.talvetra.mdp.paycenter.data.api.bean.RechargeProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WebPayMode : BasePayMode() {

    private var thirdOrderId: String? = null
    private var shopChannel: Int? = null


    override fun startPurchase(
        activity: Activity,
        product: RechargeProduct,
        productId: String,
        productNum: Int,
        currencyType: Int,
        ext: String,
        callBack: PurchaseCallBackBuild.() -> Unit
    ) {
        super.startPurchase(activity, product, productId, productNum, currencyType, ext, callBack)
        val info = product.getPayWayInfo(currencyType)
        // 已经在支付了, 拦截这次请求到
        if (!isOnPaying) {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    isOnPaying = true
                    val entity = repository.preWebPayment(
                        getOutOrderId(),
                        productId,
                        productNum,
                        info.shopChannel,
                        info.source
                    )
                    purchaseCallBack?.onOpentWeb(entity.transactionUrl)
                    thirdOrderId = entity.thirdOrderId
                    shopChannel = info.shopChannel
                } catch (e: Throwable) {
                    isOnPaying = false
                    purchaseCallBack?.onFailed(e)
                }

            }
        }
    }

    /**
     * 查询支付接口,在onResume被调用
     */
    override fun onPageResume() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // If no purchase has stored its order yet, this queries with an empty order id and
                // channel 0.
                val entity =
                    repository.checkWebPayment(thirdOrderId ?: "",
                        (shopChannel ?: 0))
                purchaseCallBack?.onSuccess(GooglePurchaseEntity(status = entity.status))
            } catch (e: Exception) {

            }
            // Reached after a success or a swallowed error, so a failed check still ends the
            // current payment and allows a new startPurchase.
            isOnPaying = false
        }
    }

}
