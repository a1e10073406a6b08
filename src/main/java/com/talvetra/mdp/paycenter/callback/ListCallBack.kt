/*
 * Receives the result of a payment list load: either a failure, or the list together with its
 * currency type.
 */
package com.talvetra.mdp.paycenter.callback

import com.talvetra.mdp.paycenter.data.api.bean.PaymentListEntity

interface ListCallBack {
    /**
     *获取失败
     */
    fun onFailed(t: Throwable)

    /**
     *获取成功
     */
    fun onSuccess(payMentList: PaymentListEntity, currencyType: Int)
}
