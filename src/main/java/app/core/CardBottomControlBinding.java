/*
 * Holds the pass and like buttons of the card stack's bottom bar as fields, looked up once by id
 * in bind.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import meow.world.hello.R;

/** Binding of R.layout.layout_card_frame_bottom_control: the pass and like buttons under the card stack. */
public final class CardBottomControlBinding implements BindingContract {
    public final LinearLayout root;
    public final View swipeLike;
    public final View swipeDislike;

    private CardBottomControlBinding(LinearLayout root, View swipeLike, View swipeDislike) {
        this.root = root;
        this.swipeLike = swipeLike;
        this.swipeDislike = swipeDislike;
    }

    public static CardBottomControlBinding bind(View rootView) {
        // No null check is made: each field holds whatever findChildViewById returns, and the root
        // must be a LinearLayout.
        return new CardBottomControlBinding((LinearLayout) rootView,
                ViewFinder.findChildViewById(rootView, R.id.swipe_like),
                ViewFinder.findChildViewById(rootView, R.id.swipe_dislike));
    }
}
