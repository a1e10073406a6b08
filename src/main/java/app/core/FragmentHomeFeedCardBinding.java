/*
 * Wraps one feed card layout: the card view and a ViewStub for its block, both looked up with no
 * null check.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import dramero.world.android.viewmodel.home.feed.card.FeedCardItem;
import meow.world.hello.R;

/** The views of R.layout.fragment_home_feed_card: one feed card and the stub of its swipe block. */
public final class FragmentHomeFeedCardBinding {
    public final View root;
    public final FeedCardItem cardItem;
    public final ViewStub blockRoot;

    private FragmentHomeFeedCardBinding(View root) {
        this.root = root;
        this.cardItem = root.findViewById(R.id.card_item);
        // This keeps the stub itself. Once inflated, a ViewStub replaces itself in its parent, so
        // the field then no longer points at a view that is shown.
        this.blockRoot = root.findViewById(R.id.block_root);
    }

    public static FragmentHomeFeedCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_feed_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentHomeFeedCardBinding(root);
    }
}
