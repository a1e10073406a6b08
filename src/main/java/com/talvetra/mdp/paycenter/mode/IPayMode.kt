/*
 * Defines a payment mode: start a purchase from a product, quantity, currency and callback-builder
 * block, react when the hosting page resumes, and filter or pass through the recharge channel
 * list.
 */
package com.talvetra.mdp.paycenter.mode

import android.app.Activity
import com.talvetra.mdp.paycenter.callback.PurchaseCallBackBuild
import com.talvetra.mdp.paycenter.data.api.bean.RechargeProduct

interface IPayMode {

    /**
     * 页面恢复(onResume)时调用
     */
    fun onPageResume()

    fun startPurchase(
        activity: Activity,
        product: RechargeProduct,
        productId: String,
        productNum: Int,
        currencyType: Int,
        ext: String,
        callBack: PurchaseCallBackBuild.() -> Unit
    )

    /**
     * 处理支付渠道列表
     */
    fun dealRechargeChannels(products: List<RechargeProduct?>?): List<RechargeProduct?>?
}
