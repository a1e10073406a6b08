package app.core

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.network.datakt.conversation.DrameRoPlay
import dramero.world.android.viewmodel.conversation.adapter.ConversationItemView

class ConversationAdapter(var playSource : ActionCallback3<DrameRoPlay>? = null) : RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder>() {
    val plays = ArrayList<DrameRoPlay>()

    override fun getItemCount(): Int {
        return plays.size
    }

    var onItemClick : ((Int) -> Unit)? = null

    inner class ConversationViewHolder(val conversationItemView: ConversationItemView) : RecyclerView.ViewHolder(conversationItemView) {
        lateinit var play                       : DrameRoPlay
        val swipeLayout: ConversationItemView get() = conversationItemView

        init {
            conversationItemView.content.setDebouncedClickListener(ClickDispatcher4(this, 3), null)
            conversationItemView._delete.setDebouncedClickListener {
                playSource?.call(play)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ConversationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.conversation_item_view,parent,false)
        // The layout's root view must be a ConversationItemView, or the cast throws.
        return ConversationViewHolder(view as ConversationItemView)
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, index: Int) {
        val item = plays.get(index)
        holder.play = item
        with(holder.conversationItemView) {
            // The id falls back from chat bot id to play id to conversation id. It is null only
            // when all three are null.
            var chatBotId : String? = item.chatBotId ?: item.playId
            if(chatBotId == null) {
                chatBotId = item.conversationId
            }
            botId = chatBotId

            val characterInfo = item.characterInfo
            // The small avatar is preferred. The full avatar is used when the small one is null or
            // empty.
            MeowApplication.apiClient.loadImage(_avatar,
                    if(!TextUtils.isEmpty(characterInfo.avatarSmall)) characterInfo.avatarSmall else characterInfo.avatar, null)

            if (TextUtils.isEmpty(characterInfo.job)) {
                _userName.setText(characterInfo.nickname)
            }else {
                _userName.setText(characterInfo.nickname + " (${characterInfo.job})")
            }

            // A time of zero or less means there is no last message, so the label is hidden
            // instead of showing a formatted zero.
            if (characterInfo.lastMessageTime <= 0) {
                ViewHelper.setVisible(_recentTime,false)
            }else {
                _recentTime.setText(TimeFormatter.format(AppContext.context,characterInfo.lastMessageTime,false))
                ViewHelper.setVisible(_recentTime,true)
            }

            if (characterInfo.createdByMe) {
                ViewHelper.setVisible(_tagMineTv,true)
            }else {
                ViewHelper.setVisible(_tagMineTv,false)
            }

            val scene = item.incomeScene
            val msgContent = scene.desc
            _recentMessage.setText(msgContent)

            // Counts above 99 show as "99+". For example, 150 unread shows "99+" and 7 shows "7".
            if (scene.unread > 0) {
                ViewHelper.setVisibleOrInvisible(_redDot,true)
                if (scene.unread > 99) {
                    _redDot.text = "99+"
                }else {
                    _redDot.text = "${scene.unread}"
                }
            }else {
                ViewHelper.setVisibleOrInvisible(_redDot,false)
            }
        }
        // onItemClick is invoked on every bind with the bound position, not on a tap.
        onItemClick?.invoke(index)
    }
}
