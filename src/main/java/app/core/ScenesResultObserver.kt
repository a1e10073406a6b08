package app.core

import androidx.lifecycle.Observer
import dramero.world.android.network.datakt.ConversationScenesEnvelop

/**
 * Takes a further page of plays for the conversation list: its plays are added after the shown
 * ones and its pagination becomes the list's, so the next page starts after it.
 */
class ScenesResultObserver(private val fragment: ConversationListFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val envelop = (value as Result<*>?)?.getOrNull() as ConversationScenesEnvelop? ?: return
        val plays = envelop.data?.plays ?: emptyList()
        val adapter = fragment.adapter
        val start = adapter.plays.size
        adapter.plays.addAll(plays)
        adapter.notifyItemRangeInserted(start, plays.size)
        fragment.viewModel.scenes.value?.pagination = envelop.pagination
    }
}
