/*
 * Binds a tab item of the author page: the passed root must be an AuthorDetailTabItemView holding
 * a child with id label, or bind throws naming that id.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import meow.world.hello.R;

import dramero.world.android.viewmodel.community.common.AuthorDetailTabItemView;

/** Views of R.layout.layout_author_detail_tab_item: a tab of the author page with its name. */
public final class AuthorDetailTabItemBinding implements BindingContract {
    public final AuthorDetailTabItemView root;
    public final TextView label;

    public AuthorDetailTabItemBinding(AuthorDetailTabItemView root, TextView label) {
        this.root = root;
        this.label = label;
    }

    /**
     * There is no inflate method here, so the caller must supply an already inflated view.
     */
    public static AuthorDetailTabItemBinding bind(View view) {
        TextView label = (TextView) ViewFinder.findChildViewById(view, R.id.label);
        if (label != null) {
            return new AuthorDetailTabItemBinding((AuthorDetailTabItemView) view, label);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.label));
    }
}
