/*
 * Holds the base URL and the relative endpoint paths of the credit payment backend; each path is
 * appended to BASE_URL.
 */
package com.talvetra.mdp.paycenter.data.api

import com.talvetra.mdp.paycenter.config.PayConfig

object PayApi {

    /**
     * Copied from PayConfig.host once, when PayApi is initialized; a later change to the host does
     * not reach this field unless BASE_URL is also reassigned.
     */
    var BASE_URL = PayConfig.host

    /**
     * 查询充值渠道
     */
    const val RECHARGE_CHANNELS = "/sdk/credit/queryRechargeProducts"

    /**
     * 查询国家和地区
     */
    const val PAY_COUNTRY = "/sdk/credit/payCountry"

    /**
     * 创建支付订单
     */
    const val PRE_WEB_PAYMENT = "/sdk/credit/prePayment"

    /**
     * 查询支付订单状态
     */
    const val CHECK_WEB_PAYMENT = "/sdk/credit/checkPayment"

    /**
     * 查询用户余额
     */
    const val USER_BALANCE = "/sdk/credit/userBalance"

    /**
     * 查询Google支付状态
     */
    const val CHECK_GOOGLE_PAYMENT = "/sdk/credit/checkGooglePayment"

    /**
     * 上报谷歌支付结果
     */
    const val UPLOAD_GOOGLE_PAYMENT = "/sdk/credit/googlePayment"
}
