/*
 * Typed references to the matches screen's views. inflate builds the layout without a parent. The
 * private constructor casts the root to LinearLayout and finds the back button, the users list and
 * the loading view by their ids.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import meow.world.hello.R;

/** Binding of R.layout.activity_matches: the back button above the grid of matched characters. */
public final class MatchesBinding implements BindingContract {
    public final LinearLayout root;
    public final View back;
    public final RecyclerView usersRv;
    public final View loadingView;

    private MatchesBinding(View root) {
        this.root = (LinearLayout) root;
        // back and loadingView stay plain Views, so any view class works there without a cast.
        this.back = ViewFinder.findChildViewById(root, R.id.back);
        this.usersRv = (RecyclerView) ViewFinder.findChildViewById(root, R.id.users_rv);
        this.loadingView = ViewFinder.findChildViewById(root, R.id.loading_view);
    }

    public static MatchesBinding inflate(LayoutInflater inflater) {
        return new MatchesBinding(inflater.inflate(R.layout.activity_matches, null, false));
    }
}
