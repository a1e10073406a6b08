package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import dramero.world.android.viewmodel.community.relation.adapter.RelationShipView;
import meow.world.hello.R;

/** Views of R.layout.layout_relation_ship_item_view: a row of the followers/following list. */
public final class RelationShipItemBinding implements BindingContract {
    public final RelationShipView root;
    public final FollowStatusBinding followStatus;

    public RelationShipItemBinding(RelationShipView root, FollowStatusBinding followStatus) {
        this.root = root;
        this.followStatus = followStatus;
    }

    public static RelationShipItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RelationShipItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_relation_ship_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RelationShipItemBinding bind(View view) {
        int id = 0;
        View followStatusView;
        if ((followStatusView = ViewFinder.findChildViewById(view, id = R.id.follow_status)) != null) {
            return new RelationShipItemBinding((RelationShipView) view, FollowStatusBinding.bind(followStatusView));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
