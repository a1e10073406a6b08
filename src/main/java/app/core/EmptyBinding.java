/*
 * Inflates or binds the community empty-view layout, whose root must be a CommunityEmptyView, and
 * exposes that root and one required TextView.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dramero.world.android.viewmodel.community.common.CommunityEmptyView;
import meow.world.hello.R;

/** Binding of R.layout.layout_community_empty_view: a message shown where a list is empty. */
public final class EmptyBinding implements BindingContract {
    public final CommunityEmptyView root;
    public final TextView text;

    private EmptyBinding(CommunityEmptyView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    public static EmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's own root, then adds it
        // by hand; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_community_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyBinding bind(View rootView) {
        // A missing text view throws a NullPointerException naming the id, and a root of another
        // type fails at the cast on return.
        TextView text = (TextView) ViewFinder.findChildViewById(rootView, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text));
        }
        return new EmptyBinding((CommunityEmptyView) rootView, text);
    }
}
