/*
 * Holds the views of the big-image layout, found once by bind(). The root is cast to
 * ChatBigImageView, so bind() needs a view of that type, and the full-screen image and its tap
 * area are then reached through the final fields.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.chat.ChatBigImageView;
import v.VDraweeView;

/** Views of R.layout.layout_chat_big_image: the full-screen image and the tap area over it. */
public final class ChatBigImageBinding implements BindingContract {
    public final ChatBigImageView root;
    public final VDraweeView bigImage;
    public final View clickable;

    public ChatBigImageBinding(ChatBigImageView root, VDraweeView bigImage, View clickable) {
        this.root = root;
        this.bigImage = bigImage;
        this.clickable = clickable;
    }

    /**
     * Looks up each child in field order, and short-circuit && stops at the first null lookup with
     * id still holding that view's id. For example, if bigImage is found but clickable is not, id
     * is R.id.clickable and the exception names it.
     */
    public static ChatBigImageBinding bind(View view) {
        int id;
        VDraweeView bigImage; View clickable;
        if ((bigImage = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.bigImage)) != null
                && (clickable = (View) ViewFinder.findChildViewById(view, id = R.id.clickable)) != null) {
            return new ChatBigImageBinding((ChatBigImageView) view, bigImage, clickable);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
