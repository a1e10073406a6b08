package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** A paid message could not be unlocked: the wait dialog closes and the error is shown. */
class BotChatFailHandler(private val act: BotChatAct) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        act.dismissProgressDialog()
        NetworkErrorToaster.invoke(error)
    }
}
