/*
 * Gives typed access to the reset confirmation's root and its cancel, close and confirm buttons;
 * bind builds it only when all three buttons are found under the root.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.botchat.ui.ChatBotResetConfirmView;

/** Views of R.layout.layout_chat_bot_reset_confirm: the reset-chat confirmation. */
public final class ResetConfirmBinding implements BindingContract {
    public final ChatBotResetConfirmView root;
    public final View cancelButton;
    public final View closeButton;
    public final View confirmButton;

    public ResetConfirmBinding(ChatBotResetConfirmView root, View cancelButton, View closeButton, View confirmButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
    }

    public static ResetConfirmBinding bind(View view) {
        int id;
        View cancelButton; View closeButton; View confirmButton;
        // Each lookup first stores its id in id, and && stops at the first null, so id then names
        // the view that was missing and the later lookups are skipped.
        if ((cancelButton = (View) ViewFinder.findChildViewById(view, id = R.id.cancelButton)) != null
                && (closeButton = (View) ViewFinder.findChildViewById(view, id = R.id.closeButton)) != null
                && (confirmButton = (View) ViewFinder.findChildViewById(view, id = R.id.confirmButton)) != null) {
            // The root is cast, not looked up, so a root of another type throws
            // ClassCastException.
            return new ResetConfirmBinding((ChatBotResetConfirmView) view, cancelButton, closeButton, confirmButton);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
