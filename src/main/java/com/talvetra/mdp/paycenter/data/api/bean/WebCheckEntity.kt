/*
 * Serializable holder for an order's creation time, payment source, amount and numeric status.
 */
package com.talvetra.mdp.paycenter.data.api.bean

import java.io.Serializable

data class WebCheckEntity(
    var createTime: Long?,
    var orderId: String?,
    var paySource: String?,
    var productId: String?,
    var realMoney: String?,
    var status: Int?
) : Serializable
