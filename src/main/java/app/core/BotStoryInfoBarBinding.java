/*
 * Holds typed references to the story info bar's root and its history icon. bind looks the icon up
 * once under the given view and fails at once if the layout lacks it.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import meow.world.hello.R;

/** Views of the story info bar (BotStoryInfoBar): the chat history icon (R.id.im_history_icon). */
public final class BotStoryInfoBarBinding {
    public final FrameLayout root;
    public final ImageView imHistoryIcon;

    public BotStoryInfoBarBinding(FrameLayout root, ImageView imHistoryIcon) {
        this.root = root;
        this.imHistoryIcon = imHistoryIcon;
    }

    public static BotStoryInfoBarBinding bind(View view) {
        View icon = ViewFinder.findChildViewById(view, R.id.im_history_icon);
        if (icon == null) {
            // A layout without this id fails here, with the resource name in the message.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.im_history_icon));
        }
        // The casts require the bound view to be a FrameLayout and the icon an ImageView; anything
        // else throws ClassCastException.
        return new BotStoryInfoBarBinding((FrameLayout) view, (ImageView) icon);
    }
}
