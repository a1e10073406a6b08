/*
 * A bot's left text row: an avatar plus a group view that holds one lazily inflated anim view.
 * bind fills the anim view with text, a loading state or a refresh control. It routes refresh taps
 * to refreshMsgCallback and avatar taps to showUserCardCallback.
 */
package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.ChatMessageItem
import app.core.LeftTextItemBinding
import app.core.ViewFinder
import app.core.ViewHelper
import android.view.LayoutInflater
import app.core.ImageLoader
import app.core.TextFormatter
import dramero.world.android.network.datakt.ChatAuthor
import l.ChatMode
import kotlin.jvm.JvmOverloads
import meow.world.hello.R
import v.VDraweeView

class BotChatLeftTextItemView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null
) : FrameLayout(context, attrs) {

    var showUserCardCallback: (() -> Unit)? = null

    lateinit var binding : LeftTextItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        val avatar = ViewFinder.findChildViewById(this, R.id.avatar) as VDraweeView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.avatar))
        val group = ViewFinder.findChildViewById(this, R.id.group) as BotChatLeftTextGroupView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.group))
        binding = LeftTextItemBinding(this, avatar, group)
        // The callback is read at tap time, so setShowUserCardListener can be called after
        // inflation.
        ViewHelper.setDebouncedClickListener(avatar, { showUserCardCallback?.invoke() }, null)
    }

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Shows the bot's text in the group's anim view (inflated once), or its loading animation while
     * the message is a "loadAnim" placeholder or is being made again.
     */
    fun bind(item: ChatMessageItem, position: Int, count: Int, author: ChatAuthor, mode: ChatMode) {
        val group = binding.groupView
        group.message = item.message
        // Inflated only on the first bind and cached in the group, so a later bind reuses it
        // instead of adding another child.
        val anim = group.animView ?: (LayoutInflater.from(context).inflate(R.layout.chat_bot_left_text_anim_view, group, false) as BotChatLeftTextAnimView)
            .also { group.addView(it); group.animView = it }
        // Example: a type of "loadAnim", or toLoadingNew set to true, hides the text and shows the
        // loading view. Refresh shows only when the row is not loading and message.refresh is
        // true.
        val loading = item.message.type == "loadAnim" || item.message.toLoadingNew
        ViewHelper.setVisible(anim.binding.text, !loading)
        ViewHelper.setVisible(anim.binding.loading, loading)
        ViewHelper.setVisible(anim.binding.refresh, !loading && item.message.refresh)
        // Rich-text payloads go through TextFormatter; other payloads show as plain text.
        anim.binding.text.text = if (item.message.richText) TextFormatter.formatRichText(item.message.payload, false) else item.message.payload
        ImageLoader.instance.display(binding.avatar, author.avatarSmall, null)
        // Set again on every bind, so a tap reports the latest position and item.
        ViewHelper.setDebouncedClickListener(anim.binding.refresh, { refreshMsgCallback?.invoke(position, item) }, null)
    }
    /**
     * Read when refresh is tapped; a null callback makes the tap do nothing.
     */
    var refreshMsgCallback : ((Int ,ChatMessageItem)->Unit)? = null
    fun setRefreshMsgListener(refreshMsg : ((Int ,ChatMessageItem)->Unit)){
        this.refreshMsgCallback = refreshMsg
    }
    fun setShowUserCardListener(showUserCard : () -> Unit){
        this.showUserCardCallback = showUserCard
    }
}
