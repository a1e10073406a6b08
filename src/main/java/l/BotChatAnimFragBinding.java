/*
 * Wraps the inflated bubble layout of the animated bot chat. inflate finds its one required child,
 * the bubble container, and the constructor stores the root under two names.
 */
package l;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.core.ViewFinder;
import meow.world.hello.R;

/** Views of R.layout.bot_chat_anim_frag: the bubble area of the animated bot chat. */
public final class BotChatAnimFragBinding {
    public final FrameLayout root;
    public final FrameLayout rootLayout;
    public final LinearLayout llBubbleContain;

    public BotChatAnimFragBinding(FrameLayout root, LinearLayout llBubbleContain) {
        this.root = root;
        // The same object as root, so either field reaches the same frame.
        this.rootLayout = root;
        this.llBubbleContain = llBubbleContain;
    }

    public static BotChatAnimFragBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.bot_chat_anim_frag, null, false);
        LinearLayout bubbles = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bubble_contain);
        // A failed lookup throws with the ID's resource name rather than giving a binding with a
        // null field.
        if (bubbles == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_bubble_contain));
        }
        return new BotChatAnimFragBinding((FrameLayout) view, bubbles);
    }
}
