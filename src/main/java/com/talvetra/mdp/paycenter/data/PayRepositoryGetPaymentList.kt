/*
 * Adds getPaymentList to PayRepository: it posts shopChannel, currencyType and style as strings to
 * the paymentList endpoint on the IO dispatcher. The reply goes through parseData, so a failing
 * "ec" or a missing http client raises an exception instead of returning a value.
 */
package com.talvetra.mdp.paycenter.data

import com.talvetra.mdp.paycenter.config.PayConfig
import com.talvetra.mdp.paycenter.data.api.PayApi
import com.talvetra.mdp.paycenter.data.api.bean.PaymentListEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PayRepository.getPaymentList(shopChannel: Int, currencyType: Int, style: Int): PaymentListEntity =
    withContext(Dispatchers.IO) {
        val body = mutableMapOf(
            "shopChannel" to shopChannel.toString(),
            "currencyType" to currencyType.toString(),
            "style" to style.toString()
        )
        val header = mutableMapOf<String, String>()
        val jsonStr = PayConfig.httpClient?.doPost(
            url = PayApi.BASE_URL + "/sdk/credit/paymentList",
            body = body,
            headers = header
        )
        // Only the "data" object is mapped to PaymentListEntity; the envelope fields are dropped.
        this@getPaymentList.parseData(jsonStr, PaymentListEntity::class.java)
    }
