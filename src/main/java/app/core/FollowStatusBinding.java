/*
 * Binds the views of the follow button layout. inflate builds the layout, and bind looks up the
 * container, image and text children and keeps them with the root, which must itself be a
 * FollowStatusView. If any child is missing, bind throws instead of returning a partial binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import dramero.world.android.viewmodel.community.common.FollowStatusView;
import meow.world.hello.R;
import v.VText;

/** Views of R.layout.layout_follow_status_view: the follow button (FollowStatusView). */
public final class FollowStatusBinding implements BindingContract {
    public final FollowStatusView root;
    public final LinearLayout container;
    public final ImageView image;
    public final VText text;

    public FollowStatusBinding(FollowStatusView root, LinearLayout container, ImageView image, VText text) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.text = text;
    }

    public static FollowStatusBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from its XML and stays detached.
        return inflate(inflater, null, false);
    }

    public static FollowStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards still gives it the
        // parent's layout params. attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.layout_follow_status_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FollowStatusBinding bind(View view) {
        // id holds the last id looked up, so the error names the first child that was not found.
        int id = 0;
        View containerView;
        View imageView;
        View textView;
        if ((containerView = ViewFinder.findChildViewById(view, id = R.id.container)) != null
                && (imageView = ViewFinder.findChildViewById(view, id = R.id.image)) != null
                && (textView = ViewFinder.findChildViewById(view, id = R.id.text)) != null) {
            return new FollowStatusBinding((FollowStatusView) view, (LinearLayout) containerView, (ImageView) imageView, (VText) textView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
