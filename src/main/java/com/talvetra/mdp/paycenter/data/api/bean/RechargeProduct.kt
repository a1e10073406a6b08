/*
 * Describes one purchasable recharge product with its price, currency, exchange rate, gold counts
 * and the channel that sells it. getPayWayInfo turns the channel fields into a PayWaysInfo.
 * skuDetails can hold the billing library's SkuDetails for the product, and it is kept out of Java
 * serialization.
 */
package com.talvetra.mdp.paycenter.data.api.bean

import com.android.billingclient.api.SkuDetails
import java.io.Serializable

/**
 * All properties are nullable and mutable. skuDetails defaults to null and is null again after
 * deserialization, since the field is transient.
 */
data class RechargeProduct(
    var appId: Int?,
    var baseGoldCount: Int?,
    var baseProductId: String?,
    var channelId: Int?,
    var channelName: String?,
    var channelType: Int?,
    var countryCode: String?,
    var currency: String?,
    var exchangeRate: Double?,
    var exchangeRateVersion: String?,
    var freeGoldCount: Int?,
    var iconUrl: String?,
    var payTypeName: String?,
    var paymentCode: String?,
    var paymentTypeId: Int?,
    var price: Double?,
    var productId: String?,
    var productType: Int?,
    var usdPrice: Double?,
    @Transient var skuDetails: SkuDetails? = null
) : Serializable{

    /**
     * The pay way of this product's channel, as a web order names it: the channel is the shop
     * channel and the payment code its source. The currency type does not change it.
     */
    fun getPayWayInfo(currencyType: Int) = PayWaysInfo(
        discountImage = null,
        images = iconUrl?.let { listOf(it) },
        payMethod = paymentTypeId,
        payMode = channelType,
        payName = channelName,
        shopChannel = channelId,
        source = paymentCode,
        desc = payTypeName,
        labelType = null
    )

    /**
     * Prints every property by name, skuDetails included, so a logged product shows its billing
     * details even though they are not serialized.
     */
    override fun toString(): String {
        return "RechargeProduct(appId=$appId, baseGoldCount=$baseGoldCount, baseProductId=$baseProductId, channelId=$channelId, channelName=$channelName, channelType=$channelType, countryCode=$countryCode, currency=$currency, exchangeRate=$exchangeRate, exchangeRateVersion=$exchangeRateVersion, freeGoldCount=$freeGoldCount, iconUrl=$iconUrl, payTypeName=$payTypeName, paymentCode=$paymentCode, paymentTypeId=$paymentTypeId, price=$price, productId=$productId, productType=$productType, usdPrice=$usdPrice, skuDetails=$skuDetails)"
    }
}
