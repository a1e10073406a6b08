/*
 * Wraps the main tab bar's root and its five tab items, all looked up by id in bind. The root must
 * itself be a LinearLayout, since bind casts it. The items are found through ViewFinder and stored
 * without a null check.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import dramero.world.android.viewmodel.main.TabBarItem;
import meow.world.hello.R;

/** Binding of R.layout.main_tab_bar: one item per home tab. */
public final class TabBarBinding implements BindingContract {
    public final LinearLayout root;
    public final TabBarItem card;
    public final TabBarItem community;
    public final TabBarItem ugc;
    public final TabBarItem msg;
    public final TabBarItem me;

    private TabBarBinding(LinearLayout root, TabBarItem card, TabBarItem community, TabBarItem ugc, TabBarItem msg, TabBarItem me) {
        this.root = root;
        this.card = card;
        this.community = community;
        this.ugc = ugc;
        this.msg = msg;
        this.me = me;
    }

    public static TabBarBinding bind(View rootView) {
        // If a child under one of these ids is not a TabBarItem, bind throws ClassCastException
        // before any binding exists.
        return new TabBarBinding((LinearLayout) rootView,
                (TabBarItem) ViewFinder.findChildViewById(rootView, R.id.card),
                (TabBarItem) ViewFinder.findChildViewById(rootView, R.id.community),
                (TabBarItem) ViewFinder.findChildViewById(rootView, R.id.ugc),
                (TabBarItem) ViewFinder.findChildViewById(rootView, R.id.msg),
                (TabBarItem) ViewFinder.findChildViewById(rootView, R.id.me));
    }
}
