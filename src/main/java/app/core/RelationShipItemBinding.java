/*
 * Builds one row of the followers or following list. The follow button area is bound as its own
 * nested FollowStatusBinding, inside the row's avatar, nickname and follower count views.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import dramero.world.android.viewmodel.community.relation.adapter.RelationShipView;
import meow.world.hello.R;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.layout_relation_ship_item_view: a row of the followers/following list. */
public final class RelationShipItemBinding implements BindingContract {
    public final RelationShipView root;
    public final VDraweeView avatar;
    public final VText nickname;
    public final VText followersText;
    public final FollowStatusBinding followStatus;

    public RelationShipItemBinding(RelationShipView root, VDraweeView avatar, VText nickname, VText followersText, FollowStatusBinding followStatus) {
        this.root = root;
        this.avatar = avatar;
        this.nickname = nickname;
        this.followersText = followersText;
        this.followStatus = followStatus;
    }

    /**
     * Without a parent the row is not attached, so the list adapter or caller places the returned
     * root.
     */
    public static RelationShipItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RelationShipItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the row root, not the parent, is what reaches
        // bind. The row is attached by hand only when attachToParent is true, and then parent must
        // be non-null.
        View root = inflater.inflate(R.layout.layout_relation_ship_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order avatar, nickname, followers_text, follow_status, and each assigns
     * id first. The exception therefore names the first missing one: with avatar and nickname
     * present but followers_text absent, follow_status is never searched.
     */
    public static RelationShipItemBinding bind(View view) {
        int id = 0;
        View avatarView;
        View nicknameView;
        View followersTextView;
        View followStatusView;
        if ((avatarView = ViewFinder.findChildViewById(view, id = R.id.avatar)) != null
                && (nicknameView = ViewFinder.findChildViewById(view, id = R.id.nickname)) != null
                && (followersTextView = ViewFinder.findChildViewById(view, id = R.id.followers_text)) != null
                && (followStatusView = ViewFinder.findChildViewById(view, id = R.id.follow_status)) != null) {
            // The follow_status child is handed to FollowStatusBinding.bind, so any failure to
            // find the views inside it comes from that bind, not from the message below.
            return new RelationShipItemBinding((RelationShipView) view, (VDraweeView) avatarView, (VText) nicknameView, (VText) followersTextView, FollowStatusBinding.bind(followStatusView));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
