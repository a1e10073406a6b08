/*
 * Holds the five views of the matched-character layout. inflate() builds the layout without a
 * parent and hands it to bind(), which checks every required child before any field is set.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import meow.world.hello.R;

import v.VDraweeView;

/** Views of R.layout.act_match_character: the matched character's screen. */
public final class ChatBinding implements BindingContract {
    public final FrameLayout root;
    public final FrameLayout container;
    public final VDraweeView characterAvatar;
    public final View back;
    public final View chatCharacter;

    public ChatBinding(FrameLayout root, FrameLayout container, VDraweeView characterAvatar, View back, View chatCharacter) {
        this.root = root;
        this.container = container;
        this.characterAvatar = characterAvatar;
        this.back = back;
        this.chatCharacter = chatCharacter;
    }

    /**
     * A null parent with attachToRoot false leaves the returned root detached and drops its
     * layout_* attributes, so the caller must add binding.root to its own container.
     */
    public static ChatBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.act_match_character, null, false));
    }

    /**
     * Lookups run in field order, and the first null stops the && chain with id holding that
     * view's id, which the NullPointerException then reports. The root is cast to FrameLayout only
     * after all four children are found, so a root of another type throws ClassCastException.
     */
    public static ChatBinding bind(View view) {
        int id;
        FrameLayout container; VDraweeView characterAvatar; View back; View chatCharacter;
        if ((container = (FrameLayout) ViewFinder.findChildViewById(view, id = R.id.container)) != null
                && (characterAvatar = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.characterAvatar)) != null
                && (back = (View) ViewFinder.findChildViewById(view, id = R.id.back)) != null
                && (chatCharacter = (View) ViewFinder.findChildViewById(view, id = R.id.chatCharacter)) != null) {
            return new ChatBinding((FrameLayout) view, container, characterAvatar, back, chatCharacter);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
