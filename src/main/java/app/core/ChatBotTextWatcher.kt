/*
 * Refreshes the bot chat's send button after each text change; the two other callbacks do nothing.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import dramero.world.android.viewmodel.botchat.BotChatAct

/** Enables the send button while the input holds text. */
class ChatBotTextWatcher(private val act: BotChatAct) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Skipped while messageBar is null.
     */
    override fun afterTextChanged(s: Editable?) {
        act.messageBar?.refreshSendButton()
    }
}
