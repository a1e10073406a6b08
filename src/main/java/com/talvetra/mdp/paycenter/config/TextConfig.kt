/*
 * User-facing messages for payment outcomes, read through PayConfig.text; an implementation
 * returns the string to show for each case.
 */
package com.talvetra.mdp.paycenter.config

interface TextConfig {
    /**
     * google 服务不可用
     */
    fun googleServiceError(): String

    /**
     * 获取商品列表失败
     */
    fun skuListError(): String

    /**
     * 商品已购买
     */
    fun skuAlreadyOwned(): String

    /**
     * 支付取消
     */
    fun payCanceled(): String

    /**
     * 支付成功
     */
    fun paySuccess(): String
}
