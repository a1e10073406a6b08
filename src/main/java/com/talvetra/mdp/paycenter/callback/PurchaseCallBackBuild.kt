/*
 * Lets a caller supply the four PurchaseCallBack outcomes as lambdas. Each setter stores one
 * handler in a lateinit field, and the matching override calls that handler with the same
 * arguments.
 */
package com.talvetra.mdp.paycenter.callback

import com.talvetra.mdp.paycenter.data.api.bean.GooglePurchaseEntity

class PurchaseCallBackBuild : PurchaseCallBack {

    /**
     *支付取消
     */
    private lateinit var onCancelVal: () -> Unit

    /**
     *拉起支付失败
     */
    private lateinit var onFailedVal: (Throwable) -> Unit

    /**
     *拉起支付成功
     */
    private lateinit var onSuccessVal: (GooglePurchaseEntity) -> Unit

    /**
     *打开web地址
     */
    private lateinit var onOpenWebVal: (String?) -> Unit

    fun onCancel(onCancelVal: () -> Unit) {
        this.onCancelVal = onCancelVal
    }

    fun onFailed(onFailedVal: (Throwable) -> Unit) {
        this.onFailedVal = onFailedVal
    }

    fun onSuccess(onSuccessVal: (GooglePurchaseEntity) -> Unit) {
        this.onSuccessVal = onSuccessVal
    }

    /**
     * This is the setter behind onOpentWeb; the URL, including null, is passed through to the
     * handler unchanged.
     */
    fun onOpenWeb(onOpenWeb: (String?) -> Unit) {
        onOpenWebVal = onOpenWeb
    }

    /**
     * Any override called before its setter has run throws UninitializedPropertyAccessException,
     * so all four handlers must be set, even for outcomes the caller does not expect.
     */
    override fun onCancel() {
        onCancelVal ()
    }

    override fun onFailed(t: Throwable) {
        onFailedVal(t)
    }

    override fun onSuccess(result: GooglePurchaseEntity) {
        onSuccessVal(result)
    }

    override fun onOpentWeb(url: String?) {
        onOpenWebVal(url)
    }
}
