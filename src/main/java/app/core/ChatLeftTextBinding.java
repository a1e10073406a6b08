/*
 * Binds a text row to its avatar and its ChatLeftTextGroupView group; bind finds both children by
 * id and throws naming whichever it failed to find first.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemTextView;
import dramero.world.android.viewmodel.chat.adapter.ChatLeftTextGroupView;
import v.VDraweeView;

/** Views of R.layout.chat_left_item_text_view: a character's lines in the story chat. */
public final class ChatLeftTextBinding implements BindingContract {
    public final ChatLeftItemTextView root;
    public final VDraweeView avatar;
    public final ChatLeftTextGroupView group;

    public ChatLeftTextBinding(ChatLeftItemTextView root, VDraweeView avatar, ChatLeftTextGroupView group) {
        this.root = root;
        this.avatar = avatar;
        this.group = group;
    }

    public static ChatLeftTextBinding bind(View view) {
        int id;
        VDraweeView avatar; ChatLeftTextGroupView group;
        // avatar is looked up before group, so if both are absent the message names avatar.
        if ((avatar = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.avatar)) != null
                && (group = (ChatLeftTextGroupView) ViewFinder.findChildViewById(view, id = R.id.group)) != null) {
            // Both children and the root are cast to their declared classes, and a view of another
            // class throws ClassCastException.
            return new ChatLeftTextBinding((ChatLeftItemTextView) view, avatar, group);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
