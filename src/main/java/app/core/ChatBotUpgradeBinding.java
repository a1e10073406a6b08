/*
 * Holds the ten child views of the intimacy level-up popup plus its root, found once by bind().
 * Every field is final, so a binding never changes after construction.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.botchat.botupgrade.ChatBotUpgradeView;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.layout_chat_bot_upgrade_view: the intimacy level-up popup with its greeting and date. */
public final class ChatBotUpgradeBinding implements BindingContract {
    public final ChatBotUpgradeView root;
    public final VDraweeView backgroundImage;
    public final View coinLayout;
    public final VText coinText;
    public final View dateView;
    public final VText descText;
    public final View extraView;
    public final VText greetingText;
    public final VText levelText;
    public final View restartButton;
    public final VText titleText;

    /**
     * Takes the views in the same order bind() finds them, from backgroundImage first to titleText
     * last. The constructor checks none of them, so a direct caller must pass non-null views
     * itself.
     */
    public ChatBotUpgradeBinding(ChatBotUpgradeView root, VDraweeView backgroundImage, View coinLayout, VText coinText, View dateView, VText descText, View extraView, VText greetingText, VText levelText, View restartButton, VText titleText) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.coinLayout = coinLayout;
        this.coinText = coinText;
        this.dateView = dateView;
        this.descText = descText;
        this.extraView = extraView;
        this.greetingText = greetingText;
        this.levelText = levelText;
        this.restartButton = restartButton;
        this.titleText = titleText;
    }

    /**
     * Runs ten lookups joined by &&, and each one assigns id before it searches, so when a lookup
     * returns null the chain stops and id names that view. For example, if levelText is absent,
     * the seven earlier lookups succeed, id becomes R.id.levelText, and restartButton and
     * titleText are never searched.
     */
    public static ChatBotUpgradeBinding bind(View view) {
        int id;
        VDraweeView backgroundImage; View coinLayout; VText coinText; View dateView; VText descText; View extraView; VText greetingText; VText levelText; View restartButton; VText titleText;
        if ((backgroundImage = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.backgroundImage)) != null
                && (coinLayout = (View) ViewFinder.findChildViewById(view, id = R.id.coinLayout)) != null
                && (coinText = (VText) ViewFinder.findChildViewById(view, id = R.id.coinText)) != null
                && (dateView = (View) ViewFinder.findChildViewById(view, id = R.id.dateView)) != null
                && (descText = (VText) ViewFinder.findChildViewById(view, id = R.id.descText)) != null
                && (extraView = (View) ViewFinder.findChildViewById(view, id = R.id.extraView)) != null
                && (greetingText = (VText) ViewFinder.findChildViewById(view, id = R.id.greetingText)) != null
                && (levelText = (VText) ViewFinder.findChildViewById(view, id = R.id.levelText)) != null
                && (restartButton = (View) ViewFinder.findChildViewById(view, id = R.id.restartButton)) != null
                && (titleText = (VText) ViewFinder.findChildViewById(view, id = R.id.titleText)) != null) {
            // The root is cast last, only after every child was found, so a root of another type
            // throws ClassCastException here rather than the NullPointerException below.
            return new ChatBotUpgradeBinding((ChatBotUpgradeView) view, backgroundImage, coinLayout, coinText, dateView, descText, extraView, greetingText, levelText, restartButton, titleText);
        }
        // getResourceName turns the id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
