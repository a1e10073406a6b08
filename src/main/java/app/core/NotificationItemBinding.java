/*
 * Holds the six views of a notification-center row. inflate creates the row and hands it to bind,
 * which finds each child by id and casts it to its view type. bind takes the row itself as the
 * LinearLayout root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import meow.world.hello.R;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.layout_notification_item_view: a row of the notification center. */
public final class NotificationItemBinding implements BindingContract {
    public final LinearLayout root;
    public final VDraweeView avatar;
    public final VDraweeView characterAvatar;
    public final VText messageTime;
    public final VText recentMessage;
    public final VText userName;

    public NotificationItemBinding(LinearLayout root, VDraweeView avatar, VDraweeView characterAvatar, VText messageTime, VText recentMessage, VText userName) {
        this.root = root;
        this.avatar = avatar;
        this.characterAvatar = characterAvatar;
        this.messageTime = messageTime;
        this.recentMessage = recentMessage;
        this.userName = userName;
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The row is inflated unattached so that bind runs on the row itself. When attachToParent is
     * true, parent must not be null, and the row is then added with addView.
     */
    public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_notification_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationItemBinding bind(View view) {
        // id holds the last id looked up. The && chain stops at the first view that is absent, so
        // id then names that view in the exception message. For example, a row without
        // R.id.message_time reports that id's name.
        int id = 0;
        View avatarView;
        View characterAvatarView;
        View messageTimeView;
        View recentMessageView;
        View userNameView;
        if ((avatarView = ViewFinder.findChildViewById(view, id = R.id.avatar)) != null
                && (characterAvatarView = ViewFinder.findChildViewById(view, id = R.id.character_avatar)) != null
                && (messageTimeView = ViewFinder.findChildViewById(view, id = R.id.message_time)) != null
                && (recentMessageView = ViewFinder.findChildViewById(view, id = R.id.recent_message)) != null
                && (userNameView = ViewFinder.findChildViewById(view, id = R.id.user_name)) != null) {
            // The casts throw ClassCastException if the layout gives these ids to views of other
            // types.
            return new NotificationItemBinding((LinearLayout) view, (VDraweeView) avatarView, (VDraweeView) characterAvatarView, (VText) messageTimeView, (VText) recentMessageView, (VText) userNameView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
