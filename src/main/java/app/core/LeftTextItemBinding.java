/*
 * Holds the views of a bot message row, which the caller passes in: the row's root item view, the
 * sender's avatar, and the group view that holds the row's text bubbles.
 */
package app.core;


import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftTextGroupView;
import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftTextItemView;
import v.VDraweeView;

/** Views of R.layout.chat_bot_left_item_text_view: a bot message row (avatar and the bubble group). */
public final class LeftTextItemBinding implements BindingContract {
    public final BotChatLeftTextItemView root;
    public final VDraweeView avatar;
    public final BotChatLeftTextGroupView groupView;

    public LeftTextItemBinding(BotChatLeftTextItemView root, VDraweeView avatar, BotChatLeftTextGroupView groupView) {
        this.root = root;
        this.avatar = avatar;
        this.groupView = groupView;
    }
}
