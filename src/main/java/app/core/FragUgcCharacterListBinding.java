/*
 * Wraps the character list layout's root, list and refresh layout. bind looks up each child
 * directly on the root and stops with an exception at the first one that is absent.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import meow.world.hello.R;

/** Views of frag_ugc_character_list (UgcCharacterListFragment). */
public final class FragUgcCharacterListBinding implements BindingContract {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public FragUgcCharacterListBinding(FrameLayout root, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static FragUgcCharacterListBinding bind(View rootView) {
        // recyclerView is checked before refreshLayout, so when both are missing the exception
        // names recyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) throw missing(rootView, R.id.recyclerView);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        if (refreshLayout == null) throw missing(rootView, R.id.refreshLayout);
        // The root must be a FrameLayout, or this cast throws.
        return new FragUgcCharacterListBinding((FrameLayout) rootView, recyclerView, refreshLayout);
    }

    /**
     * Returning the exception instead of throwing it lets each check write throw at the call, so
     * the compiler sees that branch end.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
