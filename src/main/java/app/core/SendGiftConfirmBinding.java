/*
 * Gives typed access to the gift confirmation's root, its title and content texts, the two gift
 * icons, the gift-type row, the noRemindCheckBox check box and the cancel and confirm buttons;
 * bind builds it from the root only when all eight children are present, and otherwise throws
 * naming the first one missing.
 */
package app.core;

import android.view.View;
import android.widget.CheckBox;

import meow.world.hello.R;

import dramero.world.android.viewmodel.botchat.ui.ChatBotSendGiftConfirmView;
import v.VText;

/** Views of R.layout.layout_chat_bot_send_gift_confirm: the gift confirmation (normal or apology gift). */
public final class SendGiftConfirmBinding implements BindingContract {
    public final ChatBotSendGiftConfirmView root;
    public final View blockGiftIcon;
    public final View cancelButton;
    public final View confirmButton;
    public final VText contentText;
    public final View giftTypeRow;
    /**
     * Typed as CheckBox, so bind casts the found view; a view of another type under that id throws
     * ClassCastException in bind.
     */
    public final CheckBox noRemindCheckBox;
    public final View normalGiftIcon;
    public final VText titleText;

    public SendGiftConfirmBinding(ChatBotSendGiftConfirmView root, View blockGiftIcon, View cancelButton, View confirmButton, VText contentText, View giftTypeRow, CheckBox noRemindCheckBox, View normalGiftIcon, VText titleText) {
        this.root = root;
        this.blockGiftIcon = blockGiftIcon;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentText = contentText;
        this.giftTypeRow = giftTypeRow;
        this.noRemindCheckBox = noRemindCheckBox;
        this.normalGiftIcon = normalGiftIcon;
        this.titleText = titleText;
    }

    public static SendGiftConfirmBinding bind(View view) {
        int id;
        View blockGiftIcon; View cancelButton; View confirmButton; VText contentText; View giftTypeRow; CheckBox noRemindCheckBox; View normalGiftIcon; VText titleText;
        // The lookups run in field order; id takes each id just before its lookup and && stops at
        // the first null, so for a layout lacking contentText the exception names contentText and
        // the four later lookups never run.
        if ((blockGiftIcon = (View) ViewFinder.findChildViewById(view, id = R.id.blockGiftIcon)) != null
                && (cancelButton = (View) ViewFinder.findChildViewById(view, id = R.id.cancelButton)) != null
                && (confirmButton = (View) ViewFinder.findChildViewById(view, id = R.id.confirmButton)) != null
                && (contentText = (VText) ViewFinder.findChildViewById(view, id = R.id.contentText)) != null
                && (giftTypeRow = (View) ViewFinder.findChildViewById(view, id = R.id.giftTypeRow)) != null
                && (noRemindCheckBox = (CheckBox) ViewFinder.findChildViewById(view, id = R.id.noRemindCheckBox)) != null
                && (normalGiftIcon = (View) ViewFinder.findChildViewById(view, id = R.id.normalGiftIcon)) != null
                && (titleText = (VText) ViewFinder.findChildViewById(view, id = R.id.titleText)) != null) {
            // The root must itself be a ChatBotSendGiftConfirmView; another type throws
            // ClassCastException here, after all eight children were found.
            return new SendGiftConfirmBinding((ChatBotSendGiftConfirmView) view, blockGiftIcon, cancelButton, confirmButton, contentText, giftTypeRow, noRemindCheckBox, normalGiftIcon, titleText);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
