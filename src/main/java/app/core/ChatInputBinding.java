package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.chat.ChatInputView;
import v.VText;

/** Views of R.layout.chat_input_view: one choice the user can send in the story chat. */
public final class ChatInputBinding implements BindingContract {
    public final ChatInputView root;
    public final VText text;

    public ChatInputBinding(ChatInputView root, VText text) {
        this.root = root;
        this.text = text;
    }

    public static ChatInputBinding bind(View view) {
        int id;
        VText text;
        if ((text = (VText) ViewFinder.findChildViewById(view, id = R.id.text)) != null) {
            return new ChatInputBinding((ChatInputView) view, text);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
