/*
 * Holds the views of a date card in the bot chat list, found by id under a BotChatPlotItemView
 * root. bind fetches the ten children in a fixed order and throws on the first one it cannot find,
 * so a binding made by bind never holds a null field. The public constructor takes views as they
 * are given and checks none of them.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import com.weltelor.library.svga.SVGAnimationView;
import dramero.world.android.viewmodel.botchat.adapter.BotChatPlotItemView;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.chat_bot_plot_item_view: a date (plot) card in the bot chat. */
public final class PlotItemViewBinding implements BindingContract {
    public final BotChatPlotItemView root;
    public final VDraweeView bgView;
    public final VText desc;
    public final VText diamondInfo;
    public final VText diamondNum;
    public final View diamondUnlockScene;
    public final VText freeButton;
    public final SVGAnimationView lightSvgaView;
    public final View lockNotice;
    public final View lockView;
    public final VText title;

    public PlotItemViewBinding(BotChatPlotItemView root, VDraweeView bgView, VText desc, VText diamondInfo, VText diamondNum, View diamondUnlockScene, VText freeButton, SVGAnimationView lightSvgaView, View lockNotice, View lockView, VText title) {
        this.root = root;
        this.bgView = bgView;
        this.desc = desc;
        this.diamondInfo = diamondInfo;
        this.diamondNum = diamondNum;
        this.diamondUnlockScene = diamondUnlockScene;
        this.freeButton = freeButton;
        this.lightSvgaView = lightSvgaView;
        this.lockNotice = lockNotice;
        this.lockView = lockView;
        this.title = title;
    }

    public static PlotItemViewBinding bind(View view) {
        int id;
        // These are declared without values. Java's definite-assignment rules still accept them,
        // because each is read only inside the branch that the whole && chain must reach, and by
        // then every one has been assigned.
        VDraweeView bgView; VText desc; VText diamondInfo; VText diamondNum; View diamondUnlockScene; VText freeButton; SVGAnimationView lightSvgaView; View lockNotice; View lockView; VText title;
        // The chain runs left to right and stops at the first null, leaving id at that view's id.
        // If lightSvgaView is absent, lockNotice, lockView and title are never looked up, and the
        // message names lightSvgaView.
        if ((bgView = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.bgView)) != null
                && (desc = (VText) ViewFinder.findChildViewById(view, id = R.id.desc)) != null
                && (diamondInfo = (VText) ViewFinder.findChildViewById(view, id = R.id.diamondInfo)) != null
                && (diamondNum = (VText) ViewFinder.findChildViewById(view, id = R.id.diamondNum)) != null
                && (diamondUnlockScene = (View) ViewFinder.findChildViewById(view, id = R.id.diamondUnlockScene)) != null
                && (freeButton = (VText) ViewFinder.findChildViewById(view, id = R.id.freeButton)) != null
                && (lightSvgaView = (SVGAnimationView) ViewFinder.findChildViewById(view, id = R.id.lightSvgaView)) != null
                && (lockNotice = (View) ViewFinder.findChildViewById(view, id = R.id.lockNotice)) != null
                && (lockView = (View) ViewFinder.findChildViewById(view, id = R.id.lockView)) != null
                && (title = (VText) ViewFinder.findChildViewById(view, id = R.id.title)) != null) {
            // The cast of view to BotChatPlotItemView throws ClassCastException when the card's
            // root is another type.
            return new PlotItemViewBinding((BotChatPlotItemView) view, bgView, desc, diamondInfo, diamondNum, diamondUnlockScene, freeButton, lightSvgaView, lockNotice, lockView, title);
        }
        // Reached only when some lookup returned null. getResourceName turns the remaining id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
