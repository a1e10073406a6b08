/*
 * Wraps a channel row that is already inflated and looks up its icon, title, more link and nested
 * character list once by id.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dramero.world.android.viewmodel.community.explore.adapter.ItemNormalChannel;
import meow.world.hello.R;
import v.VDraweeView;

/** Views of R.layout.item_explore_channel: one explore channel row with its title, icon, more link and characters. */
public final class ItemNormalChannelBinding implements BindingContract {
    public final ItemNormalChannel root;
    public final VDraweeView image;
    public final TextView title;
    public final View moreLayout;
    public final RecyclerView recyclerView;

    private ItemNormalChannelBinding(View root) {
        // The row's root must be an ItemNormalChannel, and each lookup below must match its
        // declared type, or a cast throws ClassCastException.
        this.root = (ItemNormalChannel) root;
        this.image = (VDraweeView) ViewFinder.findChildViewById(root, R.id.image);
        this.title = (TextView) ViewFinder.findChildViewById(root, R.id.title);
        this.moreLayout = ViewFinder.findChildViewById(root, R.id.more_layout);
        // The nested RecyclerView is only found here; its adapter and layout manager are set up by
        // whoever uses the binding.
        this.recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, R.id.recyclerView);
    }

    public static ItemNormalChannelBinding bind(View root) {
        return new ItemNormalChannelBinding(root);
    }
}
