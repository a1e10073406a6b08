/*
 * Serializable pairing of order id, third-party order id and transaction URL.
 */
package com.talvetra.mdp.paycenter.data.api.bean

import java.io.Serializable

data class WebPreEntity(
    var orderId: String?,
    var thirdOrderId: String?,
    var transactionUrl: String?
) : Serializable
