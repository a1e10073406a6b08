/*
 * On call, logs a message-list delete event with the bot id as rid (empty if null), then hands
 * holder.play to the adapter's playSource if set.
 */
package app.core

internal class ListDeleteAction(
    private val holder: ConversationAdapter.ConversationViewHolder,
    private val adapter: ConversationAdapter,
) : ActionCallback3<Any?> {

    override fun call(arg: Any?) {
        val botId = holder.conversation.botId
        TrackHelper.instance.tracker().trackEvent(
            "e_message_list_delete",
            hashMapOf("rid" to (botId ?: ""))
        )
        adapter.playSource?.call(holder.play)
    }
}
