/*
 * Reports the outcome of launching a purchase: cancelled, failed, succeeded with a
 * GooglePurchaseEntity, or a web URL to open, which may be null.
 */
package com.talvetra.mdp.paycenter.callback

import com.talvetra.mdp.paycenter.data.api.bean.GooglePurchaseEntity

interface PurchaseCallBack {
    /**
     *支付取消
     */
    fun onCancel()

    /**
     *拉起支付失败
     */
    fun onFailed(t: Throwable)

    /**
     *拉起支付成功
     */
    fun onSuccess(result: GooglePurchaseEntity)

    /**
     * 打开web地址
     */
    fun onOpentWeb(url: String?)
}
