/*
 * Shared facade that routes payment work between PayRepository and a fixed table of pay modes
 * keyed by channel type. Each query method runs the caller's lambda on a fresh SFCallBackBuilder,
 * launches a coroutine on the main dispatcher, awaits the repository and reports through onSuccess
 * or onFailed. Channel and balance failures are also passed to PayConfig.logCallback. Channel
 * results are rewritten by the matching pay mode before delivery, while purchases and page resumes
 * are handed straight to the modes.
 */
package com.talvetra.mdp.paycenter

import android.app.Activity
import com.talvetra.mdp.paycenter.callback.PurchaseCallBackBuild
import com.talvetra.mdp.paycenter.callback.SFCallBackBuilder
import com.talvetra.mdp.paycenter.config.PayConfig
import com.talvetra.mdp.paycenter.data.PayRepository
import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity
import com.talvetra.mdp.paycenter.data.api.bean.PayCountryEntity
import com.talvetra.mdp.paycenter.data.api.bean.RechargeChannelsEntity
import com.talvetra.mdp.paycenter.data.api.bean.RechargeProduct
import com.talvetra.mdp.paycenter.mode.GooglePayMode
import com.talvetra.mdp.paycenter.mode.IPayMode
import com.talvetra.mdp.paycenter.mode.WebPayMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 支付中心，包含支付的一些核心逻辑。
 * 1. 调起支付流程
 * 2. 商品逻辑处理
 * 3. 回调处理
 */
class PayCenter {

    companion object {
        const val TAG = "PayCenter"

        /**
         * Created on first access; the default lazy mode is synchronized, so concurrent first
         * calls share one object.
         */
        val instance: PayCenter by lazy { PayCenter() }

    }

    /**
     * 支付方式实体集合
     */
    private val payModes: Map<Int, IPayMode> by lazy {
        // Keys are channel types: 1 is GooglePayMode and 2 is WebPayMode; any other type has no
        // mode here.
        mapOf(
            1 to GooglePayMode(),
            2 to WebPayMode(),
        )
    }

    /**
     * Internal rather than private so the getChannelsTask extension in this module can reach it.
     */
    internal val repository = PayRepository.instance

    /**
     * 获取支付国家列表
     * @param callBackBuilder 进行回调的实体
     */
    fun getPayCountry(callBackBuilder: SFCallBackBuilder<PayCountryEntity>.() -> Unit) {
        val builder = SFCallBackBuilder<PayCountryEntity>()
        // The lambda runs synchronously, so handlers are registered before the request is
        // launched.
        builder.callBackBuilder()

        // The scope is not stored anywhere; the repository call suspends while callbacks run on
        // the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val entity = repository.getPayCountry()
                builder.onSuccess(entity)
            } catch (throwable: Throwable) {
                builder.onFailed(throwable)
            }
        }

    }


    /**
     * page onResume 的回调方法
     */
    fun onPageResume() {
        // Every mode is notified, not only the one that started the last purchase.
        payModes.forEach {
            it.value.onPageResume()
        }
    }

    /**
     * 查询充值渠道列表
     *
     * @param channelType 渠道类型：1:谷歌支付 2:网页支付
     */
    fun queryRechargeChannels(
        countryCode: String,
        userId: String,
        channelType: List<Int> = arrayListOf(1),//channelType 1:谷歌支付 2:网页支付
        productType: Int = 1,
        callBackBuilder: SFCallBackBuilder<List<RechargeChannelsEntity>>.() -> Unit
    ) {
        val builder = SFCallBackBuilder<List<RechargeChannelsEntity>>()
        builder.callBackBuilder()
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val list =
                    repository.queryRechargeChannels(countryCode, userId, channelType, productType)
                // Channels with a known type get their products replaced by that mode's
                // dealRechargeChannels output; for example, a type 2 channel is passed through
                // WebPayMode, while a type 3 channel keeps its products unchanged.
                for (item in list) {
                    if (payModes.keys.contains(item.channelType)) {
                        item.products = payModes[item.channelType]?.dealRechargeChannels(item.products)
                    }
                }
                // The list is modified in place and the same instance is delivered.
                builder.onSuccess(list)
            } catch (t: Throwable) {
                //获取网络数据失败
                builder.onFailed(t)
                // Runs after onFailed, so the caller's handler sees the error first; a throwable
                // with no message is logged as the text "null".
                PayConfig.logCallback?.callback(
                    "queryRechargeChannels", "error", t.message.toString()
                )
            }
        }
    }


    /**
     * 调用网络获取用户余额信息的接口
     * @param callBackBuilder 进行回调的实体
     */
    fun queryUserBalance(callBackBuilder: SFCallBackBuilder<BalanceEntity>.() -> Unit) {
        val builder = SFCallBackBuilder<BalanceEntity>()
        builder.callBackBuilder()
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val entity = repository.queryUserBalance()
                builder.onSuccess(entity)
            } catch (t: Throwable) {
                builder.onFailed(t)
                PayConfig.logCallback?.callback(
                    "queryUserBalance", "error", t.message.toString()
                )
            }
        }
    }

    /**
     * 进行商品付款操作
     *
     * @param activity 调用的 [Activity]
     * @param product 商品实体，其渠道类型决定使用的支付方式
     * @param productId 商品 ID
     * @param productNum 商品数量，默认为 1
     * @param currencyType 货币类型，默认为 1
     * @param ext 第三方扩展参数
     * @param callBack 进行回调的实体
     */
    fun startPurchase(
        activity: Activity,
        product: RechargeProduct,
        productId: String,
        productNum: Int = 1,
        currencyType: Int = 1,
        ext: String = "",
        callBack: PurchaseCallBackBuild.() -> Unit
    ) {
        // The mode is picked by the product's channelType; if no mode matches, nothing runs and
        // the callback lambda is never invoked.
        payModes[product.channelType]?.startPurchase(
            activity, product, productId, productNum, currencyType, ext, callBack
        )
    }
}
