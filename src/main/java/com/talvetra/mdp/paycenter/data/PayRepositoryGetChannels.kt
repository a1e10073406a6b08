/*
 * Adds getChannels to PayRepository: it posts currencyType and style as strings to the channels
 * endpoint on the IO dispatcher and decodes the reply with parseData, so any "ec" other than 200
 * or 0 throws.
 */
package com.talvetra.mdp.paycenter.data

import com.talvetra.mdp.paycenter.config.PayConfig
import com.talvetra.mdp.paycenter.data.api.PayApi
import com.talvetra.mdp.paycenter.data.api.bean.ChannelsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PayRepository.getChannels(currencyType: Int, style: Int): ChannelsEntity =
    withContext(Dispatchers.IO) {
        val body = mutableMapOf(
            "currencyType" to currencyType.toString(),
            "style" to style.toString()
        )
        val header = mutableMapOf<String, String>()
        val jsonStr = PayConfig.httpClient?.doPost(
            url = PayApi.BASE_URL + "/sdk/credit/channels",
            body = body,
            headers = header
        )
        // Returns only the "data" object mapped to ChannelsEntity.
        this@getChannels.parseData(jsonStr, ChannelsEntity::class.java)
    }
