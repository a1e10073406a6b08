/*
 * Builds one page of the relation list. inflate creates the layout and adds it to a parent only if
 * asked, then bind finds the list and its pull-to-refresh layout and casts the root to
 * RelationRecyclerView.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView;
import meow.world.hello.R;

/** Views of R.layout.layout_relation_list_recycler_view: one page of the relation list. */
public final class RelationListBinding implements BindingContract {
    public final RelationRecyclerView root;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public RelationListBinding(RelationRecyclerView root, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static RelationListBinding inflate(LayoutInflater inflater) {
        // Without a parent the page is never attached, so the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    public static RelationListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because that would make it return the parent
        // instead of the page root. Attaching is done by hand below, so bind always receives the
        // page root.
        View root = inflater.inflate(R.layout.layout_relation_list_recycler_view, parent, false);
        // When attachToParent is true, parent must be non-null for addView to succeed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id starts at 0 but the first lookup always sets it before any throw. If recyclerView is
     * found and refresh_layout is missing, the message names refresh_layout.
     */
    public static RelationListBinding bind(View view) {
        int id = 0;
        View recyclerViewView;
        View refreshLayoutView;
        if ((recyclerViewView = ViewFinder.findChildViewById(view, id = R.id.recyclerView)) != null
                && (refreshLayoutView = ViewFinder.findChildViewById(view, id = R.id.refresh_layout)) != null) {
            return new RelationListBinding((RelationRecyclerView) view, (RecyclerView) recyclerViewView, (SmartRefreshLayout) refreshLayoutView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
