/*
 * Holds the child views of the story chat's bottom date card so callers use fields instead of
 * repeated lookups. bind looks up eight required ids under a ChatPlotBottomView and builds the
 * binding only when every one is found; otherwise it throws, naming the missing id.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import meow.world.hello.R;

import dramero.world.android.viewmodel.chat.ChatPlotBottomView;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.chat_plot_bottom_view: the date offered at the bottom of the story chat. */
public final class ChatPlotCardBinding implements BindingContract {
    public final ChatPlotBottomView root;
    public final VText actionText;
    public final VDraweeView avatar;
    public final View closeButton;
    public final VText content;
    public final VDraweeView cover;
    public final View inputContainer;
    public final View plotContainer;
    public final ImageView typeIcon;

    /**
     * Takes views already found; only bind checks them for null.
     */
    public ChatPlotCardBinding(ChatPlotBottomView root, VText actionText, VDraweeView avatar, View closeButton, VText content, VDraweeView cover, View inputContainer, View plotContainer, ImageView typeIcon) {
        this.root = root;
        this.actionText = actionText;
        this.avatar = avatar;
        this.closeButton = closeButton;
        this.content = content;
        this.cover = cover;
        this.inputContainer = inputContainer;
        this.plotContainer = plotContainer;
        this.typeIcon = typeIcon;
    }

    public static ChatPlotCardBinding bind(View view) {
        // Holds the id of the lookup in progress, so after a failed chain it names the first view
        // that was not found.
        int id;
        VText actionText; VDraweeView avatar; View closeButton; VText content; VDraweeView cover; View inputContainer; View plotContainer; ImageView typeIcon;
        // The && chain stops at the first null and leaves later locals unassigned, which is fine
        // because they are read only when every lookup succeeded.
        if ((actionText = (VText) ViewFinder.findChildViewById(view, id = R.id.actionText)) != null
                && (avatar = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.avatar)) != null
                && (closeButton = (View) ViewFinder.findChildViewById(view, id = R.id.closeButton)) != null
                && (content = (VText) ViewFinder.findChildViewById(view, id = R.id.content)) != null
                && (cover = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.cover)) != null
                && (inputContainer = (View) ViewFinder.findChildViewById(view, id = R.id.inputContainer)) != null
                && (plotContainer = (View) ViewFinder.findChildViewById(view, id = R.id.plotContainer)) != null
                && (typeIcon = (ImageView) ViewFinder.findChildViewById(view, id = R.id.typeIcon)) != null) {
            // The root is cast rather than looked up, so a view of another class throws
            // ClassCastException here.
            return new ChatPlotCardBinding((ChatPlotBottomView) view, actionText, avatar, closeButton, content, cover, inputContainer, plotContainer, typeIcon);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
