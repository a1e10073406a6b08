/*
 * Handles an unlock Result in three ways. A failed Result goes to FailureDispatcher. A successful
 * Result without data calls onFailure(null). A successful Result with data updates the ad quota,
 * may refresh payments, applies the resource pack and passes the unlocked message to onSuccess.
 */
package app.core

import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.network.datakt.MessageQuota
import dramero.world.android.network.datakt.UnlockBotMessageData
import dramero.world.android.network.datakt.UnlockBotMessageEnvelop

/**
 * 解锁机器人消息的结果回调：成功时设置配额、消耗钻石、应用资源包
 */
class UnlockBotMessageCallback(
    val onFailure: (Throwable?) -> Unit,
    val unlockData: UnlockBotMessageData,
    val chatHolder: BotChatController,
    val onSuccess: (ChatMessage) -> Unit
) : (Result<UnlockBotMessageEnvelop?>) -> Unit {
    override fun invoke(
        result: Result<UnlockBotMessageEnvelop?>
    ) {
        if (ResultUtils.isResultSuccess(result)) {
            val data = result.getOrNull()
            if (data != null) {
                // Inside apply, actualConsumeType below is read from unlockData, and only the
                // exact string diamonds triggers a payment refresh.
                unlockData.apply {
                    // If the envelope's data is null, onFailure(null) is called.
                    data.data?.let { resp ->
                        resp.quota?.let { quota: MessageQuota ->
                            IncentiveAdHolder.chatAdLimit = quota.remainingSceneRewardAdQuota
                        }
                        if (actualConsumeType == "diamonds") {
                            AppState.payRepo.refresh()
                        }
                        // The pack is applied before onSuccess runs, so the message is delivered
                        // only after the pack is handled.
                        chatHolder.applyResourcePack(
                            resp.resourcePack, chatHolder.pendingPack
                        )
                        onSuccess(resp.unlockedMsg)
                    } ?: onFailure(null)
                }
            } else {
                onFailure(null)
            }
        } else {
            FailureDispatcher.dispatch(result, onFailure)
        }
    }
}
