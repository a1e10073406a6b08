package com.talvetra.mdp.paycenter.data.api.bean

import com.android.billingclient.api.SkuDetails
import java.io.Serializable

/**
 * desc: 产品信息
 */
data class Product(
    var bonus: Int?,
    var num: Int?,
    var showNum: Int?,
    var desc: String?,
    var payAmount: String?,
    var productId: String?,
    var productName: String?,
    var productPic: String?,
    var payCurrencyType: String?,
    @Transient
    var skuDetails: SkuDetails? = null
) : Serializable
