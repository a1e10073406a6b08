/*
 * Acts as a two-argument callback that shows a wait dialog, then asks the chat activity's view
 * model to unlock bot messages.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.network.datakt.UnlockBotMessageData
import dramero.world.android.viewmodel.botchat.BotChatAct

class BotUnlockHandler
    constructor(val activity: BotChatAct
) : Function2<UnlockBotMessageData, Int, Unit> {

    override fun invoke(
        data: UnlockBotMessageData,
        amount: Int
    ) {
        activity.showProgressDialogDefault(
            R.string.GENERAL_PLEASE_WAIT_DOTS)
          // The amount goes only to the reply handler; the failure handler gets just the activity.
          activity.viewModel
            .unlockMessages(
                activity.botId,
                data,
                BotChatReplyHandler(activity, amount),
                BotChatFailHandler(activity))

    }
}
