/*
 * Runs after a match succeeds on the character detail screen. It closes the progress dialog, marks
 * the screen's character as matched and its result as changed, then opens a bot chat for the
 * captured character.
 */
package app.core

import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct

class MatchChatAction(
    val act: CharacterDetailAct,
    val character: Character,
) : () -> Unit {
    override fun invoke() {
        act.dismissProgressDialog()
        // Does nothing when the screen holds no character, while the chat below still opens using
        // the captured character.
        act.character?.matched = true
        act.resultChanged = true
        BotChatAct.start(
            act,
            character.chatBotId,
            character.playId,
            character.id,
            character.type,
            character.chatBotEnabled,
            "from_match"
        )
    }
}
