/*
 * Binds four child views of an intimacy layout into one immutable holder: a heart icon, level
 * text, percentage text and a progress view. bind looks them up in a fixed order and stops at the
 * first one that is missing.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import meow.world.hello.R;

import v.VText;

import dramero.world.android.viewmodel.botchat.ui.ChatBotIntimacyProgressView;
import dramero.world.android.viewmodel.botchat.ui.ChatBotIntimacyView;

public final class IntimacyViewBinding implements BindingContract {
    public final VText percentageText;
    public final ImageView heartIcon;
    public final ChatBotIntimacyProgressView progressView;
    public final VText levelText;

    public IntimacyViewBinding(ImageView imageView, VText vText, VText vText2, ChatBotIntimacyProgressView chatBotIntimacyProgressView) {
        this.heartIcon = imageView;
        this.levelText = vText;
        this.percentageText = vText2;
        this.progressView = chatBotIntimacyProgressView;
    }

    public static IntimacyViewBinding bind(View view) {
        // i always holds the ID being looked up, so the exception below can name the view that
        // failed; for example, a missing percentageTv leaves i at R.id.percentageTv.
        int i = R.id.heartIcon;
        ImageView imageView = (ImageView) ViewFinder.find(view, R.id.heartIcon);
        if (imageView != null) {
            i = R.id.levelTv;
            VText vText = (VText) ViewFinder.find(view, R.id.levelTv);
            if (vText != null) {
                i = R.id.percentageTv;
                VText vText2 = (VText) ViewFinder.find(view, R.id.percentageTv);
                if (vText2 != null) {
                    i = R.id.progressPv;
                    ChatBotIntimacyProgressView chatBotIntimacyProgressView = (ChatBotIntimacyProgressView) ViewFinder.find(view, R.id.progressPv);
                    if (chatBotIntimacyProgressView != null) {
                        // The root view must be a ChatBotIntimacyView.
                        ChatBotIntimacyView intimacyView = (ChatBotIntimacyView) view;
                        return new IntimacyViewBinding(imageView, vText, vText2, chatBotIntimacyProgressView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
