/*
 * Wraps one banner page root and its image view, found by id through ViewFinder with no null
 * check.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;
import v.VDraweeView;

/** Views of R.layout.item_explore_banner_info_normal: one page of the explore banner. */
public final class ExploreBannerInfoBinding implements BindingContract {
    /**
     * Kept as a plain View, so the root is never cast.
     */
    public final View root;
    public final VDraweeView imageView;

    private ExploreBannerInfoBinding(View root) {
        this.root = root;
        this.imageView = (VDraweeView) ViewFinder.findChildViewById(root, R.id.imageView);
    }

    public static ExploreBannerInfoBinding bind(View root) {
        return new ExploreBannerInfoBinding(root);
    }
}
