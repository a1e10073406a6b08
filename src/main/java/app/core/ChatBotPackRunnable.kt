package app.core

import dramero.world.android.network.datakt.ChatBotIntimacyResourcePack
import dramero.world.android.network.datakt.isUpgrade
import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * Applies an intimacy change. On a fresh match (level 0) the pack's greeting and date are added to
 * the chat; otherwise a level-up opens the level-up popup. A changed relationship (blocked or made
 * up) goes to the view model, and the intimacy is loaded again.
 */
class ChatBotPackRunnable(
    private val act: BotChatAct,
    private val pack: ChatBotIntimacyResourcePack?,
    private val level: Int
) : Runnable {
    override fun run() {
        val pack = pack ?: return
        if (level == 0) {
            act.sendPackGreetings(pack, pack.promptTriggered == true, pack.plotTriggered == true)
        } else if (pack.isUpgrade()) {
            IntimacyUpgradeHandler(act).invoke(Pair(level, pack))
        }
        if (pack.relationshipChanged == true) {
            act.viewModel.conditionFilter.value = pack
        }
        act.loadIntimacy()
    }
}
