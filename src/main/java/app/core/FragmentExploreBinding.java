/*
 * Wraps the explore page's root with its list and refresh layout. The inflate overloads inflate
 * fragment_explore and end in bind, which requires both children and throws naming the first one
 * missing, so no field is null once a binding is built.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import meow.world.hello.R;

/** Views of R.layout.fragment_explore: the explore page (ExploreFragment): banner and channels. */
public final class FragmentExploreBinding implements BindingContract {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public FragmentExploreBinding(FrameLayout root, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static FragmentExploreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching by hand after inflating with false means the binding is made from the layout's own
     * root. Inflating with true would return parent instead. attachToParent true needs a non-null
     * parent.
     */
    public static FragmentExploreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentExploreBinding bind(View view) {
        int id = 0;
        View recyclerViewView;
        View refreshLayoutView;
        // The id set in each test stays behind when && stops, so when refresh_layout is missing,
        // refresh_layout is the id that gets named.
        if ((recyclerViewView = ViewFinder.findChildViewById(view, id = R.id.recyclerView)) != null
                && (refreshLayoutView = ViewFinder.findChildViewById(view, id = R.id.refresh_layout)) != null) {
            return new FragmentExploreBinding((FrameLayout) view, (RecyclerView) recyclerViewView, (SmartRefreshLayout) refreshLayoutView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
