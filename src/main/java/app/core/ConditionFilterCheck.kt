package app.core

import dramero.world.android.network.datakt.ChatBotIntimacyResourcePack
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Lets through the intimacy changes that block the bot or make up with it. */
class ConditionFilterCheck(private val act: BotChatAct) : (ChatBotIntimacyResourcePack?) -> Boolean {
    override fun invoke(pack: ChatBotIntimacyResourcePack?): Boolean = pack?.relationshipChanged == true
}
