package app.core

import androidx.lifecycle.Observer
import dramero.world.android.network.datakt.ChatScenesEnvelop
import dramero.world.android.viewmodel.chat.ChatAct
import kotlin.jvm.internal.Ref

/**
 * Kind 0: a page of the story chat's history arrived. Its messages go in front of those shown,
 * already played, in their order; the author, the ad quota and whether older pages exist are
 * taken from it. A failed page changes nothing.
 */
class ChatListObserver(
    private val act: ChatAct,
    private val consumeType: Ref.ObjectRef<String>,
    private val kind: Int,
) : Observer<Result<ChatScenesEnvelop>> {
    override fun onChanged(value: Result<ChatScenesEnvelop>) {
        when (kind) {
            0 -> {
                val page = value.getOrNull()?.data ?: return
                RewardedAdHelper.chatAdLimit = page.remainingSceneRewardAdQuota
                if (page.author.avatar.isNotEmpty()) {
                    act.viewModel.authorState.value = page.author
                }
                act.viewModel.hasPrePage.value = page.next
                val items = page.dataList.map { act.buildSceneModel(it) }.filter {
                    it is SceneMessage || it is CharacterCardItem || it is ChatAudioMessage || it is SceneTokenMessage || it is PlotNode
                }
                items.forEach {
                    when (it) {
                        is SceneMessage -> it.locked = true
                        is ChatAudioMessage -> {
                            it.ended = true
                            it.isPlayed = true
                        }
                    }
                }
                if (items.isEmpty()) return
                act.chatAdapter.items.addAll(0, items)
                act.chatAdapter.notifyItemRangeInserted(0, items.size)
                if (act.chatAdapter.items.size == items.size) {
                    act.binding.recyclerView.scrollToPosition(items.size - 1)
                }
            }
        }
    }
}
