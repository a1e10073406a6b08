/*
 * Binds the notification center's root layout, back button, list and pull-to-refresh container
 * from act_notify_center. inflate builds the layout unattached and hands it to bind. bind finds
 * each child by id and fails with the name of the first one that is absent.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import meow.world.hello.R;

/** Views of R.layout.act_notify_center: the notification center (NotifyCenterAct). */
public final class NotifyBinding implements BindingContract {
    public final LinearLayout root;
    public final View back;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public NotifyBinding(LinearLayout root, View back, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.back = back;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static NotifyBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates without a parent and attaches nothing, so the caller
        // places root itself.
        return inflate(inflater, null, false);
    }

    public static NotifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_notify_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotifyBinding bind(View view) {
        int id = 0;
        View backView;
        View recyclerViewView;
        View refreshLayoutView;
        // The lookups run in the order back, recyclerView, refresh_layout. id is reassigned before
        // each one, so on a miss it holds the missing id for the exception message.
        if ((backView = ViewFinder.findChildViewById(view, id = R.id.back)) != null
                && (recyclerViewView = ViewFinder.findChildViewById(view, id = R.id.recyclerView)) != null
                && (refreshLayoutView = ViewFinder.findChildViewById(view, id = R.id.refresh_layout)) != null) {
            // back is kept as a plain View, so a view of any type may carry that id.
            return new NotifyBinding((LinearLayout) view, (View) backView, (RecyclerView) recyclerViewView, (SmartRefreshLayout) refreshLayoutView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
