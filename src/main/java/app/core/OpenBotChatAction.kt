/*
 * After the progress dialog is dismissed and the notification status is updated, opens bot chat
 * for the character with source "from_match". It then finishes the preview screen so it is not
 * returned to.
 */
package app.core

import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.ugc.preview.UgcPreviewAct

class OpenBotChatAction(
    private val act: UgcPreviewAct,
    private val character: Character
) : () -> Unit {

    override fun invoke() {
        act.dismissProgressDialog()
        act.viewModel.updateUgcNotificationStatus()
        BotChatAct.start(
            act,
            character.chatBotId,
            character.playId,
            character.id,
            character.type,
            character.chatBotEnabled,
            "from_match"
        )
        act.finish()
    }
}
