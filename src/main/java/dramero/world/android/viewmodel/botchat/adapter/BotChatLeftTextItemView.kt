package dramero.world.android.viewmodel.botchat.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.ChatMessageItem
import app.core.LeftTextItemBinding
import app.core.ViewFinder
import app.core.ViewHelper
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
        // A group view of any other type fails this cast with ClassCastException.
        val group = ViewFinder.findChildViewById(this, R.id.group) as BotChatLeftTextGroupView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.group))
        binding = LeftTextItemBinding(this, avatar, group)
        // The callback is read at click time, so a listener set later still applies.
        ViewHelper.setDebouncedClickListener(avatar, { showUserCardCallback?.invoke() }, null)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
    /**
     * Stored here for callers. Nothing in this view invokes it.
     */
    var refreshMsgCallback : ((Int ,ChatMessageItem)->Unit)? = null
    fun setRefreshMsgListener(refreshMsg : ((Int ,ChatMessageItem)->Unit)){
        this.refreshMsgCallback = refreshMsg
    }
    fun setShowUserCardListener(showUserCard : () -> Unit){
        this.showUserCardCallback = showUserCard
    }
}
