/*
 * Gives typed access to a user message row's avatar, mood icon, score views and message text; bind
 * builds it from the row's root view only when all five children are present.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import meow.world.hello.R;

import dramero.world.android.viewmodel.botchat.adapter.BotChatRightTextItemView;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.chat_bot_right_text_item_view: the user's own message with its mood score. */
public final class RightTextBinding implements BindingContract {
    public final BotChatRightTextItemView root;
    public final VDraweeView avatar;
    public final ImageView moodIcon;
    public final View scoreGroup;
    public final VText scoreText;
    public final VText text;

    public RightTextBinding(BotChatRightTextItemView root, VDraweeView avatar, ImageView moodIcon, View scoreGroup, VText scoreText, VText text) {
        this.root = root;
        this.avatar = avatar;
        this.moodIcon = moodIcon;
        this.scoreGroup = scoreGroup;
        this.scoreText = scoreText;
        this.text = text;
    }

    public static RightTextBinding bind(View view) {
        int id;
        VDraweeView avatar; ImageView moodIcon; View scoreGroup; VText scoreText; VText text;
        // id is set just before each lookup and && stops at the first null, so id is then the
        // missing view's id: with scoreGroup absent, scoreText and text are not looked up and the
        // exception names scoreGroup.
        if ((avatar = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.avatar)) != null
                && (moodIcon = (ImageView) ViewFinder.findChildViewById(view, id = R.id.moodIcon)) != null
                && (scoreGroup = (View) ViewFinder.findChildViewById(view, id = R.id.scoreGroup)) != null
                && (scoreText = (VText) ViewFinder.findChildViewById(view, id = R.id.scoreText)) != null
                && (text = (VText) ViewFinder.findChildViewById(view, id = R.id.text)) != null) {
            // Only the root is cast to the row's view class; a root of any other type throws
            // ClassCastException here.
            return new RightTextBinding((BotChatRightTextItemView) view, avatar, moodIcon, scoreGroup, scoreText, text);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
