/*
 * Wraps the banner row, whose layout root is itself the ItemNormalBanner, so the binding holds
 * only that root and has no child lookups.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import dramero.world.android.viewmodel.community.explore.adapter.banner.ItemNormalBanner;
import meow.world.hello.R;

/** Views of R.layout.item_explore_banner: the explore page's banner row (ItemNormalBanner). */
public final class ItemExploreBannerBinding implements BindingContract {
    public final ItemNormalBanner root;

    public ItemExploreBannerBinding(ItemNormalBanner root) {
        this.root = root;
    }

    public static ItemExploreBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemExploreBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when attaching, so the root's layout attributes are resolved
        // against it, and the view is added to the parent by hand afterwards.
        View root = inflater.inflate(R.layout.item_explore_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemExploreBannerBinding bind(View view) {
        // The view must be an ItemNormalBanner, or this cast throws ClassCastException.
        return new ItemExploreBannerBinding((ItemNormalBanner) view);
    }
}
