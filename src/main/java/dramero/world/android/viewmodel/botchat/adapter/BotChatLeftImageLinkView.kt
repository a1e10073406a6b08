/*
 * A left-side bot chat row that shows an image link, binding its child views once inflation
 * finishes. Tapping the avatar runs showUserCard, and tapping the image navigates to the link in
 * chatMessage's extra data. Both handlers read these fields at click time, so they can be set or
 * replaced after inflation.
 */
package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.navigation.findNavController
import common.BotChatLeftImageLinkViewBinding
import app.core.ViewHelper
import kotlin.jvm.JvmOverloads
import dramero.world.android.network.datakt.ChatMessage

class BotChatLeftImageLinkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    lateinit var binding: BotChatLeftImageLinkViewBinding
    var chatMessage: ChatMessage? = null
    var showUserCard: (() -> Unit)? = null
    // Exposed as a plain field so it does not clash with setImageLinkLoadComplete below
    @JvmField
    var imageLinkLoadComplete: (() -> Unit)? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding stays uninitialised until this point, so touching it any earlier throws.
        binding = BotChatLeftImageLinkViewBinding.bind(this)
        ViewHelper.setDebouncedClickListener(binding.avatar, {
            showUserCard?.invoke()
        }, null)
        ViewHelper.setDebouncedClickListener(binding.img, {
            // With no chatMessage set, a tap on the image does nothing.
            chatMessage?.let {
                findNavController().navigate(it.getExtraDataObject().link)
            }
        }, null)
    }

    fun setShowUserCardListener(showUserCard: () -> Unit) {
        this.showUserCard = showUserCard
    }

    fun setImageLinkLoadComplete(loadComplete: () -> Unit) {
        imageLinkLoadComplete = loadComplete
    }
}
