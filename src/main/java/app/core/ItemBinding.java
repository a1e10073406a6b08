/*
 * Inflates the conversation list layout without a parent, and the private constructor looks up
 * each child view by id once; callers get a binding only through inflate and then use its final
 * fields.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import meow.world.hello.R;

/** Binding of R.layout.fragment_conversation_list: the conversation list with its loading, failed and empty states. */
public final class ItemBinding implements BindingContract {
    public final LinearLayout root;
    public final View notifyCenter;
    public final View unreadDot;
    public final RecyclerView list;
    public final View loadingView;
    public final View failedView;
    public final View emptyView;
    public final View emptyBtn;

    private ItemBinding(View root) {
        // The layout's root element must be a LinearLayout, or this cast throws
        // ClassCastException.
        this.root = (LinearLayout) root;
        this.notifyCenter = ViewFinder.findChildViewById(root, R.id.notify_center);
        this.unreadDot = ViewFinder.findChildViewById(root, R.id.unread_dot);
        this.list = (RecyclerView) ViewFinder.findChildViewById(root, R.id.list);
        this.loadingView = ViewFinder.findChildViewById(root, R.id.loading_view);
        this.failedView = ViewFinder.findChildViewById(root, R.id.failed_view);
        this.emptyView = ViewFinder.findChildViewById(root, R.id.empty_view);
        this.emptyBtn = ViewFinder.findChildViewById(root, R.id.empty_btn);
    }

    public static ItemBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the root stays detached, so the caller has to add root
        // to a container itself.
        return new ItemBinding(inflater.inflate(R.layout.fragment_conversation_list, null, false));
    }
}
