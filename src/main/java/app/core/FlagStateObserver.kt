package app.core

import androidx.lifecycle.Observer
import dramero.world.android.viewmodel.chat.ChatAct

/**
 * Kind 1: a story chat message has shown another line (true), so the list scrolls to its end.
 */
class FlagStateObserver(private val target: Any, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        when (kind) {
            1 -> {
                if (value != true) return
                val act = target as ChatAct
                act.binding.recyclerView.smoothScrollToPosition(act.chatAdapter.itemCount)
            }
        }
    }
}
