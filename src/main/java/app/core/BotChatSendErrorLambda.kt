/*
 * On a failed send, shows a failure toast, sets the message status to received and adds a null
 * chat message.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatSendErrorLambda(@JvmField val activity: BotChatAct) : Function1<Throwable?, Unit> {

    override fun invoke(error: Throwable?) {
        error.toString()
        ToastUtils.show(R.string.DRAMERO_CHAT_MSG_SEND_FAIL)
        activity.viewModel.messageStatus.value = "received"
        activity.addChatMessage(null, true)
    }
}
