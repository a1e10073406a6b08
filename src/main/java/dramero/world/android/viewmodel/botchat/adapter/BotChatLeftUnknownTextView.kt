/*
 * A left-side bot chat text row that binds its views after inflation and forwards avatar taps to
 * the showUserCard callback.
 */
package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import common.BotChatLeftUnknownTextViewBinding
import app.core.ViewHelper
import kotlin.jvm.JvmOverloads

class BotChatLeftUnknownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Assigned in onFinishInflate, so reading it before then throws.
     */
    lateinit var binding: BotChatLeftUnknownTextViewBinding
    var showUserCard: (() -> Unit)? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = BotChatLeftUnknownTextViewBinding.bind(this)
        ViewHelper.setDebouncedClickListener(binding.avatar, {
            // The callback may still be null, and the tap is then ignored.
            showUserCard?.invoke()
        }, null)
    }

    fun setShowUserCardListener(showUserCard: () -> Unit) {
        this.showUserCard = showUserCard
    }
}
