/*
 * Dispatches a callback value by kind: kinds 0 to 2 pass it to the target as a one-argument
 * function. Any other kind treats the target as a ChatAct and the value as a Boolean. When that
 * flag is true and the activity has a non-empty playId, it reloads the chat list with the first
 * adapter item's consumeType and observes the result on the activity.
 */
package app.core

import android.text.TextUtils
import kotlin.jvm.internal.Ref
import dramero.world.android.viewmodel.chat.ChatAct

class ActionConsumer2(
    val target: Any,
    val kind: Int
) : ResultCallback8 {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Any?)(t)
            1 -> (target as (Any?) -> Any?)(t)
            2 -> (target as (Any?) -> Any?)(t)
            else -> {
                val activity = target as ChatAct
                val t1 = t as Boolean

                if (t1) {
                    val playId = activity.playId
                    if (playId != null &&
                        !TextUtils.isEmpty(playId)
                    ) {
                        // Filled from the first list item; shared with the observer below.
                        val consumeType = Ref.ObjectRef<String>()

                        val items = activity.chatAdapter.items
                        // An empty adapter gives an empty consumeType. A non-empty one needs its
                        // first item to be a ConsumeInfo, or the cast throws.
                        val bodyItem = if (items.isEmpty()) null else items.first() as ConsumeInfo
                        consumeType.element = bodyItem?.consumeType ?: ""
                        AppState.chatRepo.getChatList(
                            activity.playId!!,
                            consumeType.element,
                            activity.pollIntervalSeconds
                        ).observe(activity, ChatListObserver(activity, consumeType, 0))
                    }
                }
            }
        }
    }
}
