package com.talvetra.mdp.paycenter.data.api.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 类描述：查询充值渠道返回数据
 */
@Keep
data class ChannelsEntity(
    var balance: Int?,
    var payWaysInfoList: List<PayWaysInfo>?
) : Serializable
