/*
 * Extension on PayCenter that fetches channels for a currency type and style from its repository
 * and reports the entity, or any thrown error, through the callback.
 */
package com.talvetra.mdp.paycenter

import com.talvetra.mdp.paycenter.callback.SFCallBackBuilder
import com.talvetra.mdp.paycenter.data.api.bean.ChannelsEntity
import com.talvetra.mdp.paycenter.data.getChannels

suspend fun PayCenter.getChannelsTask(
    currencyType: Int,
    style: Int,
    callBack: SFCallBackBuilder<ChannelsEntity>,
) {
    try {
        val entity = repository.getChannels(currencyType, style)
        callBack.onSuccess(entity)
    } catch (throwable: Throwable) {
        callBack.onFailed(throwable)
    }
}
