/*
 * Builds the binding of one style cell by inflating or taking its root view and then looking up
 * the avatar, background and description. Unlike the other bindings, bind checks every lookup and
 * fails at once with the missing view's resource name.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import meow.world.hello.R;
import v.VDraweeView;
import v.VText;

/** Views of item_ugc_style_info (UgcStyleAdapter). */
public final class ItemUgcStyleInfoBinding implements BindingContract {
    public final FrameLayout root;
    public final VDraweeView avatar;
    public final View background;
    public final VText desc;

    public ItemUgcStyleInfoBinding(FrameLayout root, VDraweeView avatar, View background, VText desc) {
        this.root = root;
        this.avatar = avatar;
        this.background = background;
        this.desc = desc;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static ItemUgcStyleInfoBinding bind(View rootView) {
        // The checks run in field order, so with both avatar and desc missing only avatar is
        // named.
        VDraweeView avatar = (VDraweeView) rootView.findViewById(R.id.avatar);
        if (avatar == null) throw missing(rootView, R.id.avatar);
        View background = (View) rootView.findViewById(R.id.background);
        if (background == null) throw missing(rootView, R.id.background);
        VText desc = (VText) rootView.findViewById(R.id.desc);
        if (desc == null) throw missing(rootView, R.id.desc);
        // The root must be a FrameLayout, or this cast throws ClassCastException even after all
        // three lookups have passed.
        return new ItemUgcStyleInfoBinding((FrameLayout) rootView, avatar, background, desc);
    }

    public static ItemUgcStyleInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUgcStyleInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's layout attributes be resolved against it, and
        // attaching is left to the next line, so bind always sees the inflated root itself.
        View view = inflater.inflate(R.layout.item_ugc_style_info, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the full package:type/entry name of the id.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
