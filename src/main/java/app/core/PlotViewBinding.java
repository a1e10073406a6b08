/*
 * Holds the two pictures of a date's transition view, found under a PlotTransitionAnimView root.
 * bind requires both pictures and throws NullPointerException naming the first one it cannot find.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.theater.PlotTransitionAnimView;
import v.VDraweeView;

/** Views of R.layout.plot_transition_anim_view: the two pictures a date's theater fades between. */
public final class PlotViewBinding implements BindingContract {
    public final PlotTransitionAnimView root;
    public final VDraweeView altImage;
    public final VDraweeView mainImage;

    public PlotViewBinding(PlotTransitionAnimView root, VDraweeView altImage, VDraweeView mainImage) {
        this.root = root;
        this.altImage = altImage;
        this.mainImage = mainImage;
    }

    public static PlotViewBinding bind(View view) {
        int id;
        VDraweeView altImage; VDraweeView mainImage;
        // altImage is looked up first, so when both pictures are absent, the message names
        // altImage only.
        if ((altImage = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.altImage)) != null
                && (mainImage = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.mainImage)) != null) {
            // Reached only with both pictures found. Casting the root to PlotTransitionAnimView
            // throws ClassCastException for a view of another type.
            return new PlotViewBinding((PlotTransitionAnimView) view, altImage, mainImage);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
