package app.core

import androidx.lifecycle.Observer
import dramero.world.android.network.datakt.ConversationScenesEnvelop

/** Puts the first page of plays into the conversation list; no plays shows the empty view. */
class ScenesObserver(private val fragment: ConversationListFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val plays = (value as ConversationScenesEnvelop?)?.data?.plays ?: emptyList()
        val adapter = fragment.adapter
        adapter.plays.clear()
        adapter.plays.addAll(plays)
        adapter.notifyDataSetChanged()
        fragment.updateEmptyVisible(plays.isEmpty())
    }
}
