package app.core

import androidx.lifecycle.Observer

/** Shows the conversation list's loading view while loading is true (kind: the list's state slot). */
class LoadingObserver(private val fragment: ConversationListFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        ViewHelper.setVisible(fragment.binding.loadingView, value == true)
    }
}
