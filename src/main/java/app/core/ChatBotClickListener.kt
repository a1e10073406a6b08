/*
 * Ignores the callback argument and opens the bot chat screen from the fragment's activity for
 * this character's chat bot id and enabled flag.
 */
package app.core

import com.dramero.common.android.app.Act
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.botchat.BotChatAct

class ChatBotClickListener(
    private val fragment: RelationFragment,
    private val character: Character
) : ActionCallback3<Any?> {
    override fun call(o: Any?) {
        val act: Act = fragment.act()
        BotChatAct.start(
            act, character.chatBotId,
            botEnable = character.chatBotEnabled
        )
    }
}
