/*
 * Wraps a character cell view that is already inflated and looks up its image, three text views
 * and the more-character view once by id; bind neither inflates nor attaches anything.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import meow.world.hello.R;
import v.VDraweeView;

/** Views of R.layout.item_character_ugc_info_normal: one character cell of an explore channel. */
public final class ItemCharacterUgcInfoBinding implements BindingContract {
    public final View root;
    public final VDraweeView image;
    public final TextView nameTextView;
    public final TextView typeTextView;
    public final TextView viewsTextView;
    public final View moreCharacter;

    private ItemCharacterUgcInfoBinding(View root) {
        this.root = root;
        // Each cast throws ClassCastException when the view with that id has a different type.
        this.image = (VDraweeView) ViewFinder.findChildViewById(root, R.id.image);
        this.nameTextView = (TextView) ViewFinder.findChildViewById(root, R.id.nameTextView);
        this.typeTextView = (TextView) ViewFinder.findChildViewById(root, R.id.typeTextView);
        this.viewsTextView = (TextView) ViewFinder.findChildViewById(root, R.id.viewsTextView);
        this.moreCharacter = ViewFinder.findChildViewById(root, R.id.more_character);
    }

    /**
     * Each call runs the lookups again, so a holder should keep one binding per root view.
     */
    public static ItemCharacterUgcInfoBinding bind(View root) {
        return new ItemCharacterUgcInfoBinding(root);
    }
}
