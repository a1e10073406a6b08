/*
 * Binds a picture row to its avatar, picture, locked layer, card frame, ad and diamond views and
 * diamond count, seven children in all. bind resolves them by id and throws with the first id it
 * could not find.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemImageView;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.chat_left_item_image_view: a character's picture in the story chat, with its unlock buttons. */
public final class ChatLeftImageBinding implements BindingContract {
    public final ChatLeftItemImageView root;
    public final View adView;
    public final VDraweeView avatar;
    public final View diamondView;
    public final VDraweeView img;
    public final View lockedLayer;
    public final View cardFrame;
    public final VText diamondCount;

    public ChatLeftImageBinding(ChatLeftItemImageView root, View adView, VDraweeView avatar, View diamondView, VDraweeView img, View lockedLayer, View cardFrame, VText diamondCount) {
        this.root = root;
        this.adView = adView;
        this.avatar = avatar;
        this.diamondView = diamondView;
        this.img = img;
        this.lockedLayer = lockedLayer;
        this.cardFrame = cardFrame;
        this.diamondCount = diamondCount;
    }

    public static ChatLeftImageBinding bind(View view) {
        int id;
        View adView; VDraweeView avatar; View diamondView; VDraweeView img; View lockedLayer; View cardFrame; VText diamondCount;
        // lockedLayer and cardFrame take the lookup result without a cast; the other five children
        // are cast to their declared type as soon as they are found.
        if ((adView = (View) ViewFinder.findChildViewById(view, id = R.id.adView)) != null
                && (avatar = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.avatar)) != null
                && (diamondView = (View) ViewFinder.findChildViewById(view, id = R.id.diamondView)) != null
                && (img = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.img)) != null
                && (lockedLayer = ViewFinder.findChildViewById(view, id = R.id.lockedLayer)) != null
                && (cardFrame = ViewFinder.findChildViewById(view, id = R.id.cardFrame)) != null
                && (diamondCount = (VText) ViewFinder.findChildViewById(view, id = R.id.diamondCount)) != null) {
            // Reached only when all seven lookups returned non-null; the root must be a
            // ChatLeftItemImageView or the cast throws.
            return new ChatLeftImageBinding((ChatLeftItemImageView) view, adView, avatar, diamondView, img, lockedLayer, cardFrame, diamondCount);
        }
        // id holds the id of the clause that returned null, for example cardFrame's if that were
        // the only child missing.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
