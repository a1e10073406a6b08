package app.core

import java.util.Objects
import kotlinx.coroutines.runBlocking
import dramero.world.android.network.datakt.ChatBotIntimacyResourcePack
import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatReceiveBlock(private val act: BotChatAct) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // A null argument yields a null pair, so applyResourcePack receives null.
        val pair = it as Pair<*, ChatBotIntimacyResourcePack?>?
        Objects.toString(pair)
        act.viewModel.status.set("receiving")
        BotChatAct.applyResourcePack(act, pair?.second)

        // Blocks the calling thread until the notify loop finishes.
        runBlocking {
            IntimacyNotifyLoop(pair, act).run()
        }
    }
}
