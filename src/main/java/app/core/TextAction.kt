package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** Shows a photo of the chat big over the screen (bigImageContainer); a tap on it closes it. */
class TextAction(private val act: BotChatAct) : (String) -> Unit {
    override fun invoke(url: String) {
        act.binding.bigImageContainer.root.loadImage(url)
    }
}
