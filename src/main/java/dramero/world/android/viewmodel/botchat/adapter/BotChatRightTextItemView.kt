/*
 * Shows the user's own text message in the bot chat. onFinishInflate binds the views and sends
 * avatar taps to a callback that setShowUserCardListener supplies.
 */
package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import app.core.RightTextBinding
import app.core.ViewHelper
import app.core.AppState
import app.core.ImageLoader
import dramero.world.android.network.datakt.ChatMessage

class BotChatRightTextItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Stays null until set, so earlier avatar taps do nothing.
     */
    private var showUserCard: (() -> Unit)? = null
    lateinit var binding: RightTextBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RightTextBinding.bind(this)
        ViewHelper.setDebouncedClickListener(binding.avatar, {
            showUserCard?.invoke()
        }, null)
    }

    fun setShowUserCardListener(showUserCard: () -> Unit) {
        this.showUserCard = showUserCard
    }

    /** Shows the user's own text with the signed-in user's avatar. */
    fun bind(message: ChatMessage) {
        binding.text.text = message.payload.trim()
        // With no signed-in user the avatar is not loaded and keeps its previous image.
        AppState.account.authUser?.let { ImageLoader.instance.display(binding.avatar, it.avatar, null) }
        ViewHelper.setVisible(binding.scoreGroup, false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
