/*
 * Confirmation panel for a reset with close, confirm and cancel buttons, all debounced. Close and
 * cancel both get an IntroClickAction built with this view and code 3, and confirm gets a
 * ViewActionCallback with code 1.
 */
package dramero.world.android.viewmodel.botchat.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.ResetConfirmBinding as ChatBotResetConfirmBinding
import app.core.IntroClickAction
import app.core.ViewActionCallback
import app.core.setDebouncedClickListener

class ChatBotResetConfirmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private lateinit var binding: ChatBotResetConfirmBinding
    var resetAction: ((String, String) -> Unit)? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding must exist before the listeners below are attached, so it is bound first.
        binding = ChatBotResetConfirmBinding.bind(this)
        binding.closeButton.setDebouncedClickListener(IntroClickAction(this, 3), null)
        binding.confirmButton.setDebouncedClickListener(ViewActionCallback(this, 1), null)
        binding.cancelButton.setDebouncedClickListener(IntroClickAction(this, 3), null)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
