package app.core

import androidx.lifecycle.Observer

/** Reloads the conversation list when the signed-in user changes and the list is shown. */
class LoginStatusHandler(private val fragment: ConversationListFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (!fragment.isHidden) {
            fragment.viewModel.loading.value = true
            fragment.viewModel.refresh()
        }
    }
}
