/*
 * Binds a line row to its message text and an SVGAnimationView player with its container; bind
 * resolves the three children by id and throws naming the first one missing.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import com.weltelor.library.svga.SVGAnimationView;
import dramero.world.android.viewmodel.chat.adapter.ChatLeftTextAnimView;
import v.VText;

/** Views of R.layout.chat_left_text_anim_view: one line of the story chat and its typing animation. */
public final class ChatLeftTextAnimBinding implements BindingContract {
    public final ChatLeftTextAnimView root;
    public final VText message;
    public final View svgaContainer;
    public final SVGAnimationView svgaPlayer;

    public ChatLeftTextAnimBinding(ChatLeftTextAnimView root, VText message, View svgaContainer, SVGAnimationView svgaPlayer) {
        this.root = root;
        this.message = message;
        this.svgaContainer = svgaContainer;
        this.svgaPlayer = svgaPlayer;
    }

    public static ChatLeftTextAnimBinding bind(View view) {
        int id;
        VText message; View svgaContainer; SVGAnimationView svgaPlayer;
        // The order is message, svgaContainer, svgaPlayer; each clause sets id first, so the
        // failing clause leaves its own id for the error below.
        if ((message = (VText) ViewFinder.findChildViewById(view, id = R.id.message)) != null
                && (svgaContainer = (View) ViewFinder.findChildViewById(view, id = R.id.svgaContainer)) != null
                && (svgaPlayer = (SVGAnimationView) ViewFinder.findChildViewById(view, id = R.id.svgaPlayer)) != null) {
            // The root cast requires the bound view to be a ChatLeftTextAnimView.
            return new ChatLeftTextAnimBinding((ChatLeftTextAnimView) view, message, svgaContainer, svgaPlayer);
        }
        // Thrown as NullPointerException only for a missing child; a failed cast above throws
        // ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
