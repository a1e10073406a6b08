/*
 * Inflates the sign-in screen on its own, with no parent, and picks out its background and three
 * sign-in items by id for the caller to use.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import meow.world.hello.R;

/** Views of act_register: the background and the guest, Facebook and Google sign-in items. */
public final class RegisterBinding implements BindingContract {
    public final FrameLayout root;
    public final ImageView bg;
    public final View guestItem;
    public final View facebookItem;
    public final View googleItem;

    public RegisterBinding(FrameLayout root, ImageView bg, View guestItem, View facebookItem, View googleItem) {
        this.root = root;
        this.bg = bg;
        this.guestItem = guestItem;
        this.facebookItem = facebookItem;
        this.googleItem = googleItem;
    }

    /**
     * The layout is inflated without a parent and not attached, so the caller must place the root,
     * for example as the activity's content. The children are passed on exactly as findViewById
     * returns them, and the root is cast to FrameLayout.
     */
    public static RegisterBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.act_register, null, false);
        return new RegisterBinding((FrameLayout) root, root.findViewById(R.id.bg),
                root.findViewById(R.id.guest_item), root.findViewById(R.id.facebook_item), root.findViewById(R.id.google_item));
    }
}
