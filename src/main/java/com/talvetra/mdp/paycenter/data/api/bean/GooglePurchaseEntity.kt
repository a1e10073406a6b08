/*
 * Result of a Google purchase check: optional balances plus a status code, which is compared
 * against the constants in the companion object.
 */
package com.talvetra.mdp.paycenter.data.api.bean

import java.io.Serializable

/**
 * 类描述：谷歌支付结果
 */
data class GooglePurchaseEntity(
    var balance: Int? = null,
    var diamondsBalance: Int? = null,
    var status: Int?,
    var ticketBalance: Int? = null
) : Serializable {
    /**
     * status is nullable and has no default, so it must be passed explicitly; a null status
     * matches none of these codes.
     */
    companion object {
        /**
         * 成功
         */
        const val STATUS_SUCCESS = 5

        /**
         * 失败
         */
        const val STATUS_FAIL = 6

        /**
         * 请稍后重试
         */
        const val STATUS_RETRY = 3

        /**
         * 检测为刷单行为
         */
        const val STATUS_EVIL = 8
    }
}
