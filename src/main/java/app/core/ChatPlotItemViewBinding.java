/*
 * Collects the seven child views of a story chat date card (background, title, description, free
 * button and the diamond unlock parts) behind final fields. bind checks that each is present under
 * a ChatPlotItemView and throws, naming the first missing id, when one is not.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.chat.adapter.ChatPlotItemView;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.chat_plot_item_view: a date card in the story chat. */
public final class ChatPlotItemViewBinding implements BindingContract {
    public final ChatPlotItemView root;
    public final VDraweeView bgView;
    public final VText desc;
    public final View diamondUnlockScene;
    public final VText freeButton;
    public final VText title;
    public final VText diamondUnlockText;
    public final VText diamondCount;

    public ChatPlotItemViewBinding(ChatPlotItemView root, VDraweeView bgView, VText desc, View diamondUnlockScene, VText freeButton, VText title, VText diamondUnlockText, VText diamondCount) {
        this.root = root;
        this.bgView = bgView;
        this.desc = desc;
        this.diamondUnlockScene = diamondUnlockScene;
        this.freeButton = freeButton;
        this.title = title;
        this.diamondUnlockText = diamondUnlockText;
        this.diamondCount = diamondCount;
    }

    public static ChatPlotItemViewBinding bind(View view) {
        // Assigned inside each lookup, so it always holds the id last tried; when the chain fails,
        // that id is the missing one.
        int id;
        VDraweeView bgView; VText desc; View diamondUnlockScene; VText freeButton; VText title; VText diamondUnlockText; VText diamondCount;
        // Lookups run in field order and short-circuit on the first null; for example, if desc is
        // missing, id is R.id.desc and diamondUnlockScene is never looked up.
        if ((bgView = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.bgView)) != null
                && (desc = (VText) ViewFinder.findChildViewById(view, id = R.id.desc)) != null
                && (diamondUnlockScene = (View) ViewFinder.findChildViewById(view, id = R.id.diamondUnlockScene)) != null
                && (freeButton = (VText) ViewFinder.findChildViewById(view, id = R.id.freeButton)) != null
                && (title = (VText) ViewFinder.findChildViewById(view, id = R.id.title)) != null
                && (diamondUnlockText = (VText) ViewFinder.findChildViewById(view, id = R.id.diamondUnlockText)) != null
                && (diamondCount = (VText) ViewFinder.findChildViewById(view, id = R.id.diamondCount)) != null) {
            // Only the root is cast without a lookup; a view that is not a ChatPlotItemView throws
            // ClassCastException.
            return new ChatPlotItemViewBinding((ChatPlotItemView) view, bgView, desc, diamondUnlockScene, freeButton, title, diamondUnlockText, diamondCount);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
