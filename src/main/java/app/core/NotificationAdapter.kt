/*
 * Binds notification entries to rows of a RecyclerView list. convertItem fills each row's user
 * name, avatar, message and time from the item, and shows the character avatar only for like
 * events. ViewHolder inflates the row layout and collects its child views once into a binding.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import v.VDraweeView
import v.VText
import dramero.world.android.network.datakt.CreatorStatus
import dramero.world.android.network.datakt.NotificationItemData
import dramero.world.android.network.datakt.NotifyType

class NotificationAdapter : RecyclerAdapter<Any?, RecyclerView.ViewHolder>() {
    override fun countItems(items: List<*>): Int {
        // The passed list is ignored; the count comes from the adapter's own items.
        return this.items.size
    }

    override fun convertItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val vh = holder as ViewHolder
        // Items must be NotificationItemData or null, since any other type fails the cast. For a
        // null item, the texts keep what the recycled row showed before.
        val notifyItem = item as NotificationItemData?
        if (notifyItem != null) {
            val user = notifyItem.user
            if (user != null) {
                // A deleted creator is shown by publicId, and the avatar is loaded with an empty
                // URL instead of the user's picture.
                if (user.status == CreatorStatus.DELETED.value) {
                    vh.binding.userName.text = user.publicId ?: ""
                    MeowApplication.api.loadImage(vh.binding.avatar, "", null)
                } else {
                    MeowApplication.api.loadImage(vh.binding.avatar, user.avatar
                        ?: "", null)
                    vh.binding.userName.text = user.nickname
                }
            }

            vh.binding.recentMessage.text = notifyItem.notifyDesc

            // A missing createdTime is formatted as 0.
            vh.binding.messageTime.text = TimeFormatter.format(vh.itemView.context, notifyItem.createdTime ?: 0L, false)
        }

        val isLike = notifyItem?.notifyType == NotifyType.LIKE_EVENT.value

        ViewHelper.setVisible(vh.binding.characterAvatar, isLike)

        // If a like event has no character, the character avatar is made visible but keeps
        // whatever image the recycled row already had.
        if (isLike && notifyItem != null) {
            val character = notifyItem.character
            if (character != null) {
                MeowApplication.api.loadImage(vh.binding.characterAvatar, character.avatarSmall
                    ?: "", null)
            }
        }
    }

    override fun createItemViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * The row is inflated without attaching it to parent, because RecyclerView adds it itself.
     */
    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_notification_item_view, parent, false)) {

        val binding: NotificationItemBinding = bind(itemView)

        // Looks up every child view; a missing one is reported by its resource name
        private fun bind(view: View): NotificationItemBinding {
            // id always holds the last ID looked up, so the exception names the first missing view
            // and no later lookups run. The root view must be a LinearLayout.
            var id = R.id.avatar
            val avatar = ViewFinder.findChildViewById(view, id) as VDraweeView?
            if (avatar != null) {
                id = R.id.character_avatar
                val characterAvatar = ViewFinder.findChildViewById(view, id) as VDraweeView?
                if (characterAvatar != null) {
                    id = R.id.message_time
                    val messageTime = ViewFinder.findChildViewById(view, id) as VText?
                    if (messageTime != null) {
                        id = R.id.recent_message
                        val recentMessage = ViewFinder.findChildViewById(view, id) as VText?
                        if (recentMessage != null) {
                            id = R.id.user_name
                            val userName = ViewFinder.findChildViewById(view, id) as VText?
                            if (userName != null) {
                                return NotificationItemBinding(view as LinearLayout, avatar, characterAvatar, messageTime, recentMessage, userName)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
