package app.core

import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.me.selfugcdetail.MeUgcCharacterDetailAct

class   BotChatLaunchAction( val activity: MeUgcCharacterDetailAct) : (Character) -> Unit {
    override fun invoke(character: Character) {
        val launcher = BotChatAct.launcher
        // Only the bot id and its enabled flag come from the character; every other argument is
        // fixed.
        launcher.launch(this.activity, character.chatBotId, null, null, null, character.chatBotEnabled, null, null, false, null, 988)
    }
}
