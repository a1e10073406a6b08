/*
 * Logs success and pushes the received recharge channels into DiamondBalanceHelper's channels
 * subject.
 */
package app.core

object RechargeChannelsLambda : (List<RechargeChannelVO>) -> Unit {
    override fun invoke(channels: List<RechargeChannelVO>) {
        DefaultLogger.logInfo("PayCenter", "sucess")
        DiamondBalanceHelper.channelsSubject.update(channels)
    }
}
