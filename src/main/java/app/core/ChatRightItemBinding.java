/*
 * Gives the user's choice row in the story chat its avatar and text views as fields; bind requires
 * both under a ChatRightItemView and otherwise throws, naming the missing id.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.chat.adapter.ChatRightItemView;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.chat_right_item_view: the user's own choice in the story chat. */
public final class ChatRightItemBinding implements BindingContract {
    public final ChatRightItemView root;
    public final VDraweeView avatar;
    public final VText text;

    public ChatRightItemBinding(ChatRightItemView root, VDraweeView avatar, VText text) {
        this.root = root;
        this.avatar = avatar;
        this.text = text;
    }

    public static ChatRightItemBinding bind(View view) {
        // Records the id being looked up for the exception message.
        int id;
        VDraweeView avatar; VText text;
        // avatar is checked first, so when both views are missing the exception names R.id.avatar.
        if ((avatar = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.avatar)) != null
                && (text = (VText) ViewFinder.findChildViewById(view, id = R.id.text)) != null) {
            return new ChatRightItemBinding((ChatRightItemView) view, avatar, text);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
