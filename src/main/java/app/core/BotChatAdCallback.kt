/*
 * Callback taking a consume type and an ad type: it hides the activity's reset confirm view, then
 * asks the view model to reset the current bot, passing results to ResetConfirmHandler and
 * ignoring errors.
 */
package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatAdCallback(@JvmField val activity: BotChatAct) : Function2<String, String, Unit> {

    override fun invoke(consumeType: String, adType: String) {
        ViewHelper.setVisible(activity.resetConfirmView, false)
        val viewModel = activity.viewModel
        val botId = activity.botId
        val consumer = ResetConfirmHandler(activity)
        val function  = IgnoreThrowableAction
        viewModel.resetChatBot(
            botId,
            consumeType, adType,
            consumer,
            function
        )
    }
}
