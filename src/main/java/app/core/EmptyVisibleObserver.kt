package app.core

import androidx.lifecycle.Observer

/** Shows the conversation list's empty view, with its button, while emptyVisible is true. */
class EmptyVisibleObserver(private val fragment: ConversationListFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        ViewHelper.setVisible(fragment.binding.emptyView, value == true)
    }
}
