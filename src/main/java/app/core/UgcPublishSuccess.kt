package app.core

import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.ugc.preview.UgcPreviewAct

/** A published draft: the draft is dropped and the chat with the new character opens in place of the preview. */
class UgcPublishSuccess(private val act: UgcPreviewAct) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        act.dismissProgressDialog()
        act.viewModel.deleteDraft()
        val character = value as Character?
        if (character != null) {
            BotChatAct.start(act, character.chatBotId, botEnable = character.chatBotEnabled)
        }
        act.finish()
    }
}
