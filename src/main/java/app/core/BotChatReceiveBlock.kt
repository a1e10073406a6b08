/*
 * Handles a received pair of chat messages and an optional intimacy resource pack for the bot chat
 * screen. It marks the status as receiving and applies the pack at once, then hands both to a loop
 * in a coroutine tied to the screen's lifecycle.
 */
package app.core

import java.util.Objects
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.network.datakt.ChatBotIntimacyResourcePack
import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatReceiveBlock(private val act: BotChatAct) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // This cast is unchecked, and the pair may be null; then null is passed on as the resource
        // pack.
        val pair = it as Pair<List<ChatMessage>, ChatBotIntimacyResourcePack?>?
        Objects.toString(pair)
        act.viewModel.messageStatus.value = "receiving"
        BotChatAct.applyResourcePack(act, pair?.second)

        // The messages follow one another on the screen's lifecycle, one second apart.
        act.lifecycleScope.launch {
            IntimacyNotifyLoop(pair, act).loop()
        }
    }
}
