/*
 * A left-side bot chat info card that, after inflation, binds its views, shapes the header
 * background's outline through ViewHelper and wires two taps. The avatar runs the callback set by
 * setShowUserCardListener, and the button navigates to the link in chatMessage's extra data. While
 * chatMessage is null, a tap on the button does nothing.
 */
package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.navigation.findNavController
import common.BotChatLeftInfoCardViewBinding
import app.core.DimenUtils
import app.core.ViewHelper
import kotlin.jvm.JvmOverloads
import dramero.world.android.network.datakt.ChatMessage

class BotChatLeftInfoCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    lateinit var binding: BotChatLeftInfoCardViewBinding
    var chatMessage: ChatMessage? = null
    var showUserCard: (() -> Unit)? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is assigned only once inflation ends, so it cannot be used before this point.
        binding = BotChatLeftInfoCardViewBinding.bind(this)
        ViewHelper.setRoundedOutline(binding.headerBg, 0, DimenUtils.dp(-20), DimenUtils.dp(20))
        ViewHelper.setDebouncedClickListener(binding.avatar, {
            showUserCard?.invoke()
        }, null)
        ViewHelper.setDebouncedClickListener(binding.btn, { chatMessage?.let { findNavController().navigate(it.getExtraDataObject().link) } }, null)
    }

    fun setShowUserCardListener(showUserCard: () -> Unit) {
        this.showUserCard = showUserCard
    }
}
