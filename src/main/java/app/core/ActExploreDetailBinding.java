/*
 * Inflates or binds the explore channel layout and makes sure its back button, title and fragment
 * frame exist before storing them; if one is missing, it throws at once with that view's resource
 * name instead of leaving a null field.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import meow.world.hello.R;
import v.VText;

/** Views of R.layout.act_explore_detail: one explore channel (ExploreDetailAct), its characters in frag_root. */
public final class ActExploreDetailBinding implements BindingContract {
    public final LinearLayout root;
    public final View back;
    public final VText title;
    public final FrameLayout fragRoot;

    public ActExploreDetailBinding(LinearLayout root, View back, VText title, FrameLayout fragRoot) {
        this.root = root;
        this.back = back;
        this.title = title;
        this.fragRoot = fragRoot;
    }

    public static ActExploreDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so the root gets its layout params from parent,
     * then adds it by hand only when asked; attachToParent true needs a non-null parent.
     */
    public static ActExploreDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_explore_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActExploreDetailBinding bind(View view) {
        // id keeps the last id looked up, so when the && chain stops at the first missing view it
        // names that view; for example, a missing title leaves id at R.id.title, and frag_root is
        // never searched.
        int id = 0;
        View backView;
        View titleView;
        View fragRootView;
        if ((backView = ViewFinder.findChildViewById(view, id = R.id.back)) != null
                && (titleView = ViewFinder.findChildViewById(view, id = R.id.title)) != null
                && (fragRootView = ViewFinder.findChildViewById(view, id = R.id.frag_root)) != null) {
            return new ActExploreDetailBinding((LinearLayout) view, (View) backView, (VText) titleView, (FrameLayout) fragRootView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
