/*
 * Exposes the end-of-story view's container and info text as fields; bind looks both up under a
 * ChatTerminalView and throws, naming the missing id, if either is absent.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.chat.ChatTerminalView;
import v.VText;

/** Views of R.layout.chat_terminal_view: the end of the story. */
public final class ChatTerminalBinding implements BindingContract {
    public final ChatTerminalView root;
    public final View container;
    public final VText infoText;

    public ChatTerminalBinding(ChatTerminalView root, View container, VText infoText) {
        this.root = root;
        this.container = container;
        this.infoText = infoText;
    }

    public static ChatTerminalBinding bind(View view) {
        int id;
        View container; VText infoText;
        // infoText is looked up only once container was found, so the exception always names the
        // first absent view.
        if ((container = (View) ViewFinder.findChildViewById(view, id = R.id.container)) != null
                && (infoText = (VText) ViewFinder.findChildViewById(view, id = R.id.infoText)) != null) {
            return new ChatTerminalBinding((ChatTerminalView) view, container, infoText);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
