/*
 * Serves as one LiveData observer for two targets, chosen by kind. Kind 0 copies a conversation
 * list into the view model's archivedConversations. Any other kind stores a Boolean hasMore on a
 * HomeFragment.
 */
package app.core

import dramero.world.android.network.datakt.Conversation

class ValueCallback(val target: Any, val kind: Int) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            (target as ConversationListViewModel).archivedConversations.value = value as List<Conversation>?
        } else {
            val fragment = target as HomeFragment
            fragment.run {
                hasMore = value as Boolean
                // The view is updated only while the tip is showing; otherwise only the field
                // changes.
                if (fragment.showingTip) {
                    fragment.updateHasMore(value)
                }
            }
        }
    }
}
