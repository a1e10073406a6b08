/*
 * Binds the views of one post in the following feed. inflate creates the layout and can add it to
 * a parent. bind finds eleven required children and keeps them with the root, which is cast to
 * FollowingFeedItemView. The creator's avatar, name and time come first, then the bot card's
 * avatar, name, round and like counts and info text. A missing child makes bind throw rather than
 * return a partial binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import dramero.world.android.viewmodel.community.follow.adapter.FollowingFeedItemView;
import meow.world.hello.R;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.layout_community_following_feed_item_view: a post of the following feed (creator, time and the new chatbot's card). */
public final class FollowingFeedItemBinding implements BindingContract {
    public final FollowingFeedItemView root;
    public final VDraweeView avatarView;
    public final VText nameText;
    public final VText timeText;
    public final View recomAvatar;
    public final View card;
    /**
     * Holds the view with id bot_card, whatever its name suggests.
     */
    public final View binding;
    public final VDraweeView botAvatarView;
    public final VText botNameText;
    public final VText roundCountText;
    public final VText likeCountText;
    public final VText botInfoText;

    public FollowingFeedItemBinding(FollowingFeedItemView root, VDraweeView avatarView, VText nameText, VText timeText, View recomAvatar, View card, View binding, VDraweeView botAvatarView, VText botNameText, VText roundCountText, VText likeCountText, VText botInfoText) {
        this.root = root;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.recomAvatar = recomAvatar;
        this.card = card;
        this.binding = binding;
        this.botAvatarView = botAvatarView;
        this.botNameText = botNameText;
        this.roundCountText = roundCountText;
        this.likeCountText = likeCountText;
        this.botInfoText = botInfoText;
    }

    public static FollowingFeedItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are dropped and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static FollowingFeedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so the parent only supplies
        // layout params. The view is added by hand below, and a null parent with attachToParent
        // true throws.
        View root = inflater.inflate(R.layout.layout_community_following_feed_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FollowingFeedItemBinding bind(View view) {
        // Each lookup sets id in turn. The && chain stops at the first null, which leaves id on
        // the missing child for the error message.
        int id = 0;
        View avatarViewView;
        View nameTextView;
        View timeTextView;
        View recomAvatarView;
        View cardView;
        View bindingView;
        View botAvatarViewView;
        View botNameTextView;
        View roundCountTextView;
        View likeCountTextView;
        View botInfoTextView;
        // The lookups run in this fixed order, so when several children are missing only the first
        // one is reported.
        if ((avatarViewView = ViewFinder.findChildViewById(view, id = R.id.avatar_view)) != null
                && (nameTextView = ViewFinder.findChildViewById(view, id = R.id.name_text)) != null
                && (timeTextView = ViewFinder.findChildViewById(view, id = R.id.time_text)) != null
                && (recomAvatarView = ViewFinder.findChildViewById(view, id = R.id.recom_avatar)) != null
                && (cardView = ViewFinder.findChildViewById(view, id = R.id.card)) != null
                && (bindingView = ViewFinder.findChildViewById(view, id = R.id.bot_card)) != null
                && (botAvatarViewView = ViewFinder.findChildViewById(view, id = R.id.bot_avatar_view)) != null
                && (botNameTextView = ViewFinder.findChildViewById(view, id = R.id.bot_name_text)) != null
                && (roundCountTextView = ViewFinder.findChildViewById(view, id = R.id.round_count_text)) != null
                && (likeCountTextView = ViewFinder.findChildViewById(view, id = R.id.like_count_text)) != null
                && (botInfoTextView = ViewFinder.findChildViewById(view, id = R.id.bot_info_text)) != null) {
            // A cast throws ClassCastException if a found view has a different type, e.g. if
            // avatar_view is not a VDraweeView.
            return new FollowingFeedItemBinding((FollowingFeedItemView) view, (VDraweeView) avatarViewView, (VText) nameTextView, (VText) timeTextView, (View) recomAvatarView, (View) cardView, (View) bindingView, (VDraweeView) botAvatarViewView, (VText) botNameTextView, (VText) roundCountTextView, (VText) likeCountTextView, (VText) botInfoTextView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
