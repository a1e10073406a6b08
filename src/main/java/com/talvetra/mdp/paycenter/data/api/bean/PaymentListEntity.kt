package com.talvetra.mdp.paycenter.data.api.bean

import java.io.Serializable

/**
 * desc: 价格列表
 */
data class PaymentListEntity(
    var currencyType: Int?,
    var products: List<Product>?
) : Serializable
