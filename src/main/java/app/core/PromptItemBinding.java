/*
 * Checks that a prompt list row has its greeting icon, greeting text and lock view, and wraps the
 * row, cast to PromptItemView, together with those three views.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import meow.world.hello.R;

import dramero.world.android.viewmodel.usercard.PromptItemView;
import v.VText;

/** Views of R.layout.chat_prompt_item_view: one greeting of a character's prompt list, or its lock. */
public final class PromptItemBinding implements BindingContract {
    public final PromptItemView root;
    public final ImageView greetingIv;
    public final VText greetingText;
    public final View lockedView;

    public PromptItemBinding(PromptItemView root, ImageView greetingIv, VText greetingText, View lockedView) {
        this.root = root;
        this.greetingIv = greetingIv;
        this.greetingText = greetingText;
        this.lockedView = lockedView;
    }

    /**
     * Each lookup assigns id before it runs, and the && chain stops at the first null. The message
     * therefore names the first missing view: with greetingIv found and greetingText absent, id is
     * R.id.greetingText and lockedView is never searched.
     */
    public static PromptItemBinding bind(View view) {
        int id;
        ImageView greetingIv; VText greetingText; View lockedView;
        if ((greetingIv = (ImageView) ViewFinder.findChildViewById(view, id = R.id.greetingIv)) != null
                && (greetingText = (VText) ViewFinder.findChildViewById(view, id = R.id.greetingText)) != null
                && (lockedView = (View) ViewFinder.findChildViewById(view, id = R.id.lockedView)) != null) {
            // The row is cast only once all three children exist, so a row of the wrong type fails
            // here and not in the missing-view branch.
            return new PromptItemBinding((PromptItemView) view, greetingIv, greetingText, lockedView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
