/*
 * Starts the report flow for the bot open in a BotChatAct. It logs a report event, then, only if a
 * bot id exists, shows a wait dialog, fetches the character report on the IO dispatcher and passes
 * the result to ReportCharacterHandler, which is observed on the activity's lifecycle.
 */
package app.core

import com.dramero.common.android.app.Act
import meow.world.hello.R
import java.util.Objects
import dramero.world.android.viewmodel.botchat.BotChatAct

class ChatBotReportAction(val act: BotChatAct) : () -> Unit {
    override fun invoke() {
        val currentBotId = act.botId
        // A null bot id is tracked as an empty rid.
        AppState.track.trackEvent("e_chatbot_report", hashMapOf("entrance" to "chat", "rid" to (currentBotId ?: "")))
        val viewModel = act.viewModel
        val actRef: Act = act
        Objects.requireNonNull(actRef)
        val botId = act.botId
        Objects.requireNonNull(viewModel)
        if (botId != null) {
            actRef.showProgressDialog(R.string.GENERAL_PLEASE_WAIT_DOTS, true)
            Objects.requireNonNull(AppState.character)
            val live = LiveDataBuilder.build(IoDispatcher2.io) { fetchCharacterReport(botId) }
            val holder = ReportCharacterHandler(actRef, viewModel, botId)
            live.observe(actRef) { holder.invoke(it) }
        }
    }
}
