/*
 * Adapts ListCallBack to lambdas. Each setter stores one handler, and the matching interface
 * override forwards its arguments to that handler unchanged.
 */
package com.talvetra.mdp.paycenter.callback

import com.talvetra.mdp.paycenter.data.api.bean.PaymentListEntity

class ListCallBackBuilder : ListCallBack {


    /**
     *获取失败
     */
    private lateinit var onFailedVal: (Throwable) -> Unit

    /**
     *获取成功
     */
    private lateinit var onSuccessVal: (PaymentListEntity, Int) -> Unit

    fun onFailed(onFailedVal: (Throwable) -> Unit) {
        this.onFailedVal = onFailedVal
    }

    fun onSuccess(onSuccessVal: (PaymentListEntity, Int) -> Unit) {
        this.onSuccessVal = onSuccessVal
    }

    /**
     * Both handler fields are lateinit, so a callback that fires before its setter has run throws
     * UninitializedPropertyAccessException; register both handlers before passing this object to a
     * loader.
     */
    override fun onFailed(t: Throwable) {
        onFailedVal(t)
    }

    override fun onSuccess(payMentList: PaymentListEntity, currencyType: Int) {
        onSuccessVal(payMentList, currencyType)
    }
}
