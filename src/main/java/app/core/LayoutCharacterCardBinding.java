/*
 * Holds typed references to the views of a character card, found once from the card's root view.
 * bind wraps the given root in a new instance. The private constructor casts the root to
 * CharacterCardView and looks up each child by its id through ViewFinder. A root or child of
 * another class fails with a ClassCastException when bind is called, not later.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dramero.world.android.viewmodel.community.common.CharacterCardView;
import meow.world.hello.R;
import v.VDraweeView;

/** Binding of R.layout.layout_character_card_view: a character's card with avatar, name, intro and counts. */
public final class LayoutCharacterCardBinding implements BindingContract {
    public final CharacterCardView root;
    public final LinearLayout card;
    public final VDraweeView characterAvatar;
    public final TextView characterName;
    public final TextView characterIntro;
    public final TextView likeCount;
    public final TextView roundCount;

    private LayoutCharacterCardBinding(View root) {
        this.root = (CharacterCardView) root;
        this.card = (LinearLayout) ViewFinder.findChildViewById(root, R.id.card);
        this.characterAvatar = (VDraweeView) ViewFinder.findChildViewById(root, R.id.character_avatar);
        this.characterName = (TextView) ViewFinder.findChildViewById(root, R.id.character_name);
        this.characterIntro = (TextView) ViewFinder.findChildViewById(root, R.id.character_intro);
        this.likeCount = (TextView) ViewFinder.findChildViewById(root, R.id.like_count);
        this.roundCount = (TextView) ViewFinder.findChildViewById(root, R.id.round_count);
    }

    /**
     * Each call builds a new binding and repeats every lookup; nothing is cached between calls.
     */
    public static LayoutCharacterCardBinding bind(View root) {
        return new LayoutCharacterCardBinding(root);
    }
}
