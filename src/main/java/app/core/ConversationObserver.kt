package app.core

import androidx.lifecycle.Observer
import dramero.world.android.network.datakt.Conversation

/**
 * Observer whose kind says what target is: kind 0 the conversation list, whose conversations
 * take each new list.
 */
class ConversationObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as ConversationListViewModel).conversations.value = value as List<Conversation>?
        }
    }
}
