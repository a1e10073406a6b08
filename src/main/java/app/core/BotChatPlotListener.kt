/*
 * Callback that receives plot data and starts that scene in the bot-chat activity, passing the
 * view model's current scene parameters.
 */
package app.core

import kotlin.jvm.internal.Lambda
import dramero.world.android.network.datakt.BotChatSenceData
import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatPlotListener(val activity: BotChatAct) : Lambda<Unit>(1), Function1<BotChatSenceData, Unit> {
    override operator fun invoke(plotData: BotChatSenceData): Unit {
        activity.startScene(plotData, activity.viewModel.sceneParams)
    }
}
