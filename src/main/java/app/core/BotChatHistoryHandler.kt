/*
 * Turns one fetched page of bot-chat history, paired with the plot list, into adapter rows and
 * view-model state on BotChatAct. invoke first publishes the author and the ad quota. It then maps
 * each server message to a row, looking up plot-type messages in the plot list. A lastMessageId of
 * 0 marks the first page, which replaces the list and scrolls to the bottom; any other value
 * prepends an older page above the rows already shown.
 */
package app.core

import dramero.world.android.network.datakt.BotChatPlotListEnvelope
import dramero.world.android.network.datakt.CharacterStatus
import dramero.world.android.network.datakt.ChatBotMessagesEnvelope
import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatHistoryHandler(val activity: BotChatAct, val lastMessageId: Long) : Function1<Pair<ChatBotMessagesEnvelope?, BotChatPlotListEnvelope?>, Unit> {
    override fun invoke(result: Pair<ChatBotMessagesEnvelope?, BotChatPlotListEnvelope?>) {
        val messages = result.first
        val plots = result.second
        // A null messages envelope changes nothing, and hasMore is not updated either.
        messages?.let {
            activity.viewModel.author.value = messages.data.author
            // For a deleted character only the author is published; like state, quota, adapter
            // setup, rows and hasMore are all skipped.
            if (messages.data.author.characterStatus != CharacterStatus.DELETED.value) {
                activity.viewModel.liked.value = messages.data.author.likedByMe
                (messages.data.quota)?.let {
                    RewardedAdHelper.chatAdLimit = it.remainingSceneRewardAdQuota
                }
                activity.adapter.author = messages.data.author
                activity.adapter.chatId = activity.botId
                activity.viewModel.levelEnabled.value = messages.data.author.levelEnabled
                if (!messages.data.messages.isNullOrEmpty()) {
                    val newList = ArrayList<BotMessageNode>()
                    result.first?.data?.messages?.let { items ->
                        for (index in 0 until items.size) {
                            val wrapper = items[index]
                            when (wrapper.type) {
                                // plot messages point at an entry of the plot list
                                "textPlot", "audioPlot", "videoPlot" -> {
                                    // A plot message whose payload matches no plotId, or that
                                    // arrives with a null plot list, produces no row at all.
                                    plots?.data?.plotInfo?.firstOrNull { it.plotId == wrapper.payload }?.let { plot ->
                                        val plotItem = plot.toPlotNode().apply { messageId = wrapper.id }
                                        newList.add(DataBackedItem(plotItem))
                                        // The stored value is the message's position in the server
                                        // list, not its position in newList.
                                        activity.viewModel.plotsMap[plotItem.plotId] = index
                                    }
                                }

                                else -> {
                                    newList.add(ChatMessageItem(wrapper))
                                }
                            }
                        }
                    }
                    if (lastMessageId == 0L) {
                        run {
                            // A fresh match whose first page is exactly two rows, starting with an
                            // intro or greeting, first shows that row alone with status "sending".
                            // After 1500 ms it shows the full list with status "received", as if a
                            // reply had arrived. This path returns early and skips the
                            // ChatUiRunnable post.
                            if (newList.size == 2 && activity.from == "from_match") {
                                val first = newList.first()
                                if (first.type == "intro" || first.type == "greeting") {
                                    activity.adapter.setItems(mutableListOf(first))
                                    activity.viewModel.messageStatus.value = "sending"
                                    MainThreadPoster.postDelayed(activity, {
                                        activity.adapter.setItems(newList)
                                        activity.viewModel.messageStatus.value = "received"
                                    }, 1500L)
                                    return@run
                                }
                            }
                            activity.adapter.setItems(newList)
                            activity.intimacyView?.post(ChatUiRunnable(activity, 1))
                        }
                        // Runs in both first-page paths; in the delayed path the adapter holds one
                        // row at this moment, so it scrolls to position 0.
                        activity.binding.list.scrollToPosition(activity.adapter.itemCount - 1)
                    } else {
                        // Older messages go above the current ones, and notifying only the
                        // inserted range leaves the existing rows in place.
                        activity.adapter.items.addAll(0, newList)
                        activity.adapter.notifyItemRangeInserted(0, newList.size)
                        AppState.track.trackMetric("e_chat_bot_pull_history",
                            hashMapOf(
                                "chatBotId" to (activity.botId ?: ""),
                                "userId" to (AppState.account.userId ?: ""),
                                "msgId" to lastMessageId.toString(),
                                "limit" to activity.pageSize.toString()
                            )
                        )
                    }
                }
                // Updated even when the page held no messages.
                activity.viewModel.hasMore.value = messages.data.next
            }
        }
    }
}
