/*
 * Function object that opens the bot chat screen from the detail activity, using the given
 * character's chat bot id and enabled flag.
 */
package app.core

import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.me.selfugcdetail.MeUgcCharacterDetailAct

class   BotChatLaunchAction( val activity: MeUgcCharacterDetailAct) : (Character) -> Unit {
    override fun invoke(character: Character) {
        BotChatAct.start(this.activity, character.chatBotId, botEnable = character.chatBotEnabled)
    }
}
