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

        init {
            conversationItemView.getContent().setDebouncedClickListener {
            }
            conversationItemView.get_delete().setDebouncedClickListener {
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
            var chatBotId : String? = item.getChatBotId() ?: item.getPlayId()
            if(chatBotId == null) {
                chatBotId = item.getConversationId()
            }
            botId = chatBotId

            val characterInfo = item.getCharacterInfo()
            // The small avatar is preferred. The full avatar is used when the small one is null or
            // empty.
            MeowApplication.apiClient.loadImage(get_avatar(),
                    if(!TextUtils.isEmpty(characterInfo.getAvatarSmall())) characterInfo.getAvatarSmall() else characterInfo.getAvatar(), null)

            if (TextUtils.isEmpty(characterInfo.getJob())) {
                get_userName().setText(characterInfo.getNickname())
            }else {
                get_userName().setText(characterInfo.getNickname() + " (${characterInfo.getJob()})")
            }

            // A time of zero or less means there is no last message, so the label is hidden
            // instead of showing a formatted zero.
            if (characterInfo.getLastMessageTime() <= 0) {
                ViewHelper.setVisible(get_recentTime(),false)
            }else {
                get_recentTime().setText(TimeFormatter.instance.formatTime(AppContext.me,characterInfo.getLastMessageTime(),false))
                ViewHelper.setVisible(get_recentTime(),true)
            }

            if (characterInfo.getCreatedByMe()) {
                ViewHelper.setVisible(get_tagMineTv(),true)
            }else {
                ViewHelper.setVisible(get_tagMineTv(),false)
            }

            val scene = item.getIncomeScene()
            val msgContent = scene.getDesc()
            get_recentMessage().setText(msgContent)

            // Counts above 99 show as "99+". For example, 150 unread shows "99+" and 7 shows "7".
            if (scene.getUnread() > 0) {
                ViewHelper.setVisibleOrInvisible(get_redDot(),true)
                if (scene.getUnread() > 99) {
                    get_redDot().text = "99+"
                }else {
                    get_redDot().text = "${scene.getUnread()}"
                }
            }else {
                ViewHelper.setVisibleOrInvisible(get_redDot(),false)
            }
        }
        // onItemClick is invoked on every bind with the bound position, not on a tap.
        onItemClick?.invoke(index)
    }
}
