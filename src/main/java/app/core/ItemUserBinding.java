package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import dramero.world.android.viewmodel.matchusers.adapter.MatchesUserItemView;
import meow.world.hello.R;
import v.VDraweeView;
import v.VText;

/**
 * Binding of R.layout.item_user (a merge layout): a character's avatar over its name, inside a
 * MatchesUserItemView. Inflated into a MatchesUserItemView parent it fills that view; inflated
 * without one, a new MatchesUserItemView is made, which inflates it into itself.
 */
public final class ItemUserBinding implements BindingContract {
    public final MatchesUserItemView root;
    public final VDraweeView avatar;
    public final VText nickname;

    private ItemUserBinding(MatchesUserItemView root) {
        this.root = root;
        this.avatar = (VDraweeView) root.findViewById(R.id.avatar);
        this.nickname = (VText) root.findViewById(R.id.nickname);
    }

    public static ItemUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (attachToParent && parent instanceof MatchesUserItemView) {
            inflater.inflate(R.layout.item_user, parent, true);
            return new ItemUserBinding((MatchesUserItemView) parent);
        }
        MatchesUserItemView view = new MatchesUserItemView(inflater.getContext());
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return view.getBinding();
    }
}
