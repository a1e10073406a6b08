package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

/** Puts a suggested text into the input, ready to send. */
class TextAction(private val act: BotChatAct) : (String) -> Unit {
    override fun invoke(text: String) {
        act.messageBar?.barCenterText?.let {
            it.setText(text)
            it.setSelection(it.length())
        }
    }
}
