package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.chat.ChatTerminalView;

/** Views of R.layout.chat_terminal_view: the end of the story. */
public final class ChatTerminalBinding implements BindingContract {
    public final ChatTerminalView root;
    public final View container;

    public ChatTerminalBinding(ChatTerminalView root, View container) {
        this.root = root;
        this.container = container;
    }

    public static ChatTerminalBinding bind(View view) {
        int id;
        View container;
        if ((container = (View) ViewFinder.findChildViewById(view, id = R.id.container)) != null) {
            return new ChatTerminalBinding((ChatTerminalView) view, container);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
