/*
 * Wraps the following feed's layout root with its list and refresh layout, built either by
 * inflating frag_following or by binding a root that is already inflated. bind requires both
 * children and throws naming the first one missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import meow.world.hello.R;

/** Views of R.layout.frag_following: the following feed (FollowingFragment). */
public final class FragFollowingBinding implements BindingContract {
    public final FrameLayout root;
    public final RecyclerView list;
    public final SmartRefreshLayout refreshLayout;

    public FragFollowingBinding(FrameLayout root, RecyclerView list, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    /**
     * With no parent, the root's layout attributes have no container to build params from, and
     * nothing is attached.
     */
    public static FragFollowingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragFollowingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_following, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragFollowingBinding bind(View view) {
        int id = 0;
        View listView;
        View refreshLayoutView;
        // id is reassigned inside each test, so when the short-circuit stops at a null lookup the
        // exception names that view: list found but refresh_layout missing gives refresh_layout.
        if ((listView = ViewFinder.findChildViewById(view, id = R.id.list)) != null
                && (refreshLayoutView = ViewFinder.findChildViewById(view, id = R.id.refresh_layout)) != null) {
            // The root must be a FrameLayout, or this cast throws ClassCastException before the
            // missing-view exception below can be reached.
            return new FragFollowingBinding((FrameLayout) view, (RecyclerView) listView, (SmartRefreshLayout) refreshLayoutView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
