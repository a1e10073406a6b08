/*
 * Typed references to the main screen's views. inflate builds the layout without a parent and
 * passes its root to bind. bind casts the root to FrameLayout and looks up the fragment container
 * and the tab bar by their ids.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import dramero.world.android.viewmodel.main.TabBar;
import meow.world.hello.R;

/** Binding of R.layout.activity_main: the tab fragments' container above the bottom tab bar. */
public final class MainBinding implements BindingContract {
    public final FrameLayout rootView;
    public final FrameLayout fragmentContainer;
    public final TabBar tabBar;

    private MainBinding(FrameLayout rootView, FrameLayout fragmentContainer, TabBar tabBar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.tabBar = tabBar;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflated root is not attached to anything. The caller must
        // add it to the screen itself.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static MainBinding bind(View rootView) {
        return new MainBinding((FrameLayout) rootView,
                (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.fragment_container),
                (TabBar) ViewFinder.findChildViewById(rootView, R.id.tab_bar));
    }
}
