package com.talvetra.mdp.paycenter.data.api.bean

/**
 * 类描述：查询余额
 */
data class BalanceEntity(
    var balance: Long,
    var diamondsBalance: Long,
    var ticketBalance: Long
)
