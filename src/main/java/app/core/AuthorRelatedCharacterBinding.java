/*
 * Binds the list page used for each tab of the author page: a root of type
 * AuthorRelatedCharacterView with a RecyclerView and a SmartRefreshLayout child. inflate builds
 * the layout and passes its root to bind, which throws naming the first id it could not find.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import dramero.world.android.viewmodel.community.detail.adapter.AuthorRelatedCharacterView;
import meow.world.hello.R;

/** Views of R.layout.layout_author_related_character_view: a tab of the author page (the author's or the liked chatbots). */
public final class AuthorRelatedCharacterBinding implements BindingContract {
    /**
     * The root itself is the custom page view, so bind casts the passed view to it.
     */
    public final AuthorRelatedCharacterView root;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public AuthorRelatedCharacterBinding(AuthorRelatedCharacterView root, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static AuthorRelatedCharacterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AuthorRelatedCharacterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attached by hand after inflating, so the binding always wraps the layout's own root;
        // AuthorPagerAdapter passes false and sets match-parent params itself.
        View root = inflater.inflate(R.layout.layout_author_related_character_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthorRelatedCharacterBinding bind(View view) {
        int id = 0;
        View recyclerViewView;
        View refreshLayoutView;
        // recyclerView is looked up first; if it is missing, id stays R.id.recyclerView and
        // refresh_layout is never searched.
        if ((recyclerViewView = ViewFinder.findChildViewById(view, id = R.id.recyclerView)) != null
                && (refreshLayoutView = ViewFinder.findChildViewById(view, id = R.id.refresh_layout)) != null) {
            return new AuthorRelatedCharacterBinding((AuthorRelatedCharacterView) view, (RecyclerView) recyclerViewView, (SmartRefreshLayout) refreshLayoutView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
