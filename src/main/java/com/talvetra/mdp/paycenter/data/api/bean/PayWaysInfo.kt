/*
 * Describes one payment way as nullable, serializable fields, with named constants for the payMode
 * values.
 */
package com.talvetra.mdp.paycenter.data.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PayWaysInfo(
    var discountImage: String?,
    var images: List<String>?,
    var payMethod: Int?,
    var payMode: Int?,
    var payName: String?,
    var shopChannel: Int?,
    var source: String?,
    var desc: String?,
    var labelType: Int?
) : Serializable{
    /**
     * payMode is an Int? field, so it may also be null or another number.
     */
    companion object {
        /**
         * SDK支付类型
         */
        const val PAY_MODE_SDK = 1
        /**
         * WEB支付类型
         */
        const val PAY_MODE_WEB = 2
        /**
         * AGENT支付类型
         */
        const val PAY_MODE_AGENT = 3
    }
}
