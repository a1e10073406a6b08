package app.core

import androidx.lifecycle.Observer

/** Shows the conversation list's failure view while loadFailed is true. */
class LoadFailedObserver(private val fragment: ConversationListFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        ViewHelper.setVisible(fragment.binding.failedView, value == true)
    }
}
