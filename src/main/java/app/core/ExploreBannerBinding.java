/*
 * Wraps a banner item root and looks up its carousel and dot indicator children by id.
 */
package app.core;

import android.view.View;

import dramero.world.android.dramero_common.banner.Banner;
import dramero.world.android.dramero_common.banner.indicator.CircleIndicator;
import dramero.world.android.viewmodel.community.explore.adapter.banner.ItemNormalBanner;
import meow.world.hello.R;

/** Views inside R.layout.item_explore_banner that ItemNormalBanner drives: the carousel and its indicator. */
public final class ExploreBannerBinding implements BindingContract {
    public final ItemNormalBanner root;
    public final Banner binding;
    public final CircleIndicator indicator;

    private ExploreBannerBinding(View root) {
        this.root = (ItemNormalBanner) root;
        // No null check follows these lookups, unlike EmptyBinding, so whatever
        // ViewFinder.findChildViewById returns is stored as is; a child of the wrong class fails
        // at the cast.
        this.binding = (Banner) ViewFinder.findChildViewById(root, R.id.banner);
        this.indicator = (CircleIndicator) ViewFinder.findChildViewById(root, R.id.indicator);
    }

    public static ExploreBannerBinding bind(View root) {
        return new ExploreBannerBinding(root);
    }
}
