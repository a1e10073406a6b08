/*
 * Holds the chat input's callbacks and the current chat context, and attaches a debounced click
 * and long-click action to itself after inflation. SendPaidAdAction and SendPaidDiamondsAction
 * read chatId and call unLockListener with the node's consume type, next node, description and an
 * optional uuid.
 */
package dramero.world.android.viewmodel.chat

import android.content.Context
import android.util.AttributeSet
import app.core.BindingContract
import app.core.BindingLinearLayout
import app.core.ChatInputBinding
import app.core.ViewClickAction
import app.core.ViewLongClickAction
import app.core.setDebouncedClickListener
import dramero.world.android.network.datakt.SceneNodeInfo

class ChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BindingLinearLayout<ChatInputBinding>(context, attrs) {

    @JvmField
    var sendListener: ((String, String, String, String) -> Unit)? = null

    @JvmField
    var unLockListener: ((String, String, String, String, String) -> Unit)? = null

    /**
     * Read by the paid-send actions, which send an empty string when this is null.
     */
    var chatId: String? = null
    var nodeInfo: SceneNodeInfo? = null


    override fun createBinding(): ChatInputBinding {
        return ChatInputBinding.bind(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setDebouncedClickListener(
            ViewClickAction(this, 1),
            ViewLongClickAction(this, 1)
        )
    }

    fun setSendListener(choiceMessageAction: (String, String, String, String) -> Unit) {
        sendListener = choiceMessageAction
    }

    fun setUnLockListener(unLockMessage: (String, String, String, String, String) -> Unit) {
        unLockListener = unLockMessage
    }

}
