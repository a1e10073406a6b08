/*
 * Runs one of three deferred actions on target, chosen by kind: 0 executes the TaskHolder's task,
 * 1 restarts loading on a LoadStateAdapter2, and any other value acts on a ChatAct's last chat
 * item. Target must have the type cast for its kind, or run throws ClassCastException.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct

class DeferredRunnable2(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val input = (target as TaskHolder).task
                val tail = emptyList<Any>()
                input.execute()
            }
            1 -> {
                val adapter = target as LoadStateAdapter2<*>
                // The refreshing flag is cleared and the state set to loading before the
                // listener's onRefresh runs.
                adapter.isRefreshing = false
                adapter.setLoadState(LoadState.LoadStateLoading)
                adapter.loadMoreListener?.onRefresh()
            }
            else -> {
                val act = target as ChatAct
                ImageCodecUtils.logInfo("ChatAct", "keep Anim end run")
                // Returns early on an empty list or a last item that is not a ConsumeInfo; only
                // SceneMessage and ChatAudioMessage items are flagged and reload history, and
                // other types are skipped.
                val lastItem = (act.chatAdapter.items.lastOrNull() as? ConsumeInfo) ?: return
                when (lastItem) {
                    is SceneMessage -> {
                        lastItem.locked = true
                        act.loadChatHistory(lastItem.sceneToken, lastItem.consumeType, "")
                    }
                    is ChatAudioMessage -> {
                        lastItem.isPlayed = true
                        act.loadChatHistory(lastItem.sceneToken, lastItem.consumeType, "")
                    }
                }
            }
        }
    }
}
