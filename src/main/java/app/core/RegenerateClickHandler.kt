/*
 * Starts regenerating a bot message: marks the item as loading and redraws it in place, disables
 * sending, tracks the click, then asks the view model to regenerate. Both callbacks receive the
 * same position.
 */
package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

class RegenerateClickHandler(
        private val activity: BotChatAct
) : (Int, ChatMessageItem) -> Unit {

    override fun invoke(position: Int, node: ChatMessageItem) {
        with(activity) {
            node.message.toLoadingNew = true
            adapter.replaceItem(position, node)
            messageBar?.disableSendButton()
            with(AppState) {
                // botId must be non-null here; otherwise this throws before regenerateMessage is
                // called.
                track.trackEvent("e_regenerate_click", hashMapOf(
                        "botId" to botId!!,
                ))
                viewModel.regenerateMessage(
                        botId,
                        node.message.id,
                        ChatMessageInserter(activity, position),
                        BotChatLoadErrorHandler(node, activity, position)
                )
            }
        }
    }
}
