/*
 * Holds one recharge channel as a serializable record: its ids, names, icon and payment code, with
 * the products it offers in a nullable list whose entries may also be null.
 */
package com.talvetra.mdp.paycenter.data.api.bean

import java.io.Serializable

data class RechargeChannelsEntity(
    var channelId: Int?,
    var channelName: String?,
    var channelType: Int?,
    var iconUrl: String?,
    var payChannelId: Int?,
    var paymentCode: String?,
    var paymentTypeId: Int?,
    var paymentTypeName: String?,
    var products: List<RechargeProduct?>?
) :Serializable{
    /**
     * Type codes for products and channels; the agent product type is 2 while the agent channel
     * type is 3.
     */
    companion object {
        const val PRODUCT_TYPE_PERSONAL = 1   // 个人
        const val PRODUCT_TYPE_AGENT = 2      // 代充
        const val CHANNEL_TYPE_SDK = 1        // sdk
        const val CHANNEL_TYPE_WEB = 2        // web
        const val CHANNEL_TYPE_AGENT = 3      // 代充
    }
}
