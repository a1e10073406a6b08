/*
 * Binds community follow-feed entries to inflated item views. Each bind fills the creator row and
 * the character's avatar, name, round and like counts and opening prompt, then logs a show metric
 * with the character's chatBotId. createItemViewHolder inflates the item layout and wraps its
 * root, which convertItem later reads back through FeedViewHolder.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.network.datakt.CommunityFollowFeed
import dramero.world.android.network.datakt.CreatorStatus
import dramero.world.android.viewmodel.community.follow.adapter.FollowingFeedItemView

class FollowingFeedAdapter : RecyclerAdapter<CommunityFollowFeed, RecyclerView.ViewHolder>() {
    /**
     * The count comes from the adapter's own items, not from the list argument.
     */
    override fun countItems(items: List<CommunityFollowFeed>): Int {
        return this.items.size
    }

    override fun convertItem(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        item: CommunityFollowFeed?
    ) {
        val holder: FeedViewHolder = viewHolder as FeedViewHolder
        // The entry is read from this.items by position; the item parameter is not used.
        val data1: CommunityFollowFeed = this.items.get(position)
        val feedView: FollowingFeedItemView = holder.feedView
        feedView.feed = data1
        val creator = data1.creator
        // With no creator, the avatar, name and time views are left as they were.
        if (creator != null) {
            // Only creators in the default state show their avatar and nickname
            if (creator.status == CreatorStatus.DEFAULT.value) {
                MeowApplication.imageLoader.load(feedView.binding.avatarView, creator.avatar ?: "", null)
                feedView.binding.nameText.text = creator.nickname ?: ""
            } else {
                MeowApplication.imageLoader.load(feedView.binding.avatarView, "", null)
                feedView.binding.nameText.text = creator.publicId ?: ""
            }
            feedView.binding.timeText.text =
                TimeFormatter.format(feedView.context, data1.createdTime, false)
        }
        // A missing character gives empty text and counts of 0.
        feedView.binding.botAvatarView.setImageUrl(data1.character?.avatar ?: "")
        feedView.binding.botNameText.text = data1.character?.nickname ?: ""
        feedView.binding.roundCountText.text =
            CharacterFormatter.secondaryInstance.formatCount(data1.character?.characterStats?.rounds ?: 0L)
        feedView.binding.likeCountText.text =
            CharacterFormatter.secondaryInstance.formatCount(data1.character?.characterStats?.likes ?: 0L)
        feedView.binding.botInfoText.text = CharacterFormatter.secondaryInstance.getOpeningPrompt(data1.character)
        // Logged on every bind, so scrolling an entry back into view logs it again.
        AppState.track.trackMetric(
            "e_community_bots_show",
            hashMapOf("botid" to (data1.character?.chatBotId ?: ""))
        )
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val itemLayout: FollowingFeedItemBinding = FollowingFeedItemBinding.bind(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_community_following_feed_item_view, parent, false)
        )
        // The layout's root must be a FollowingFeedItemView, since FeedViewHolder takes that type.
        return FeedViewHolder(itemLayout.root)
    }

    inner class FeedViewHolder(itemView: FollowingFeedItemView) :
        RecyclerView.ViewHolder(itemView) {
        var feedView: FollowingFeedItemView

        init {
            feedView = itemView
        }
    }
}
