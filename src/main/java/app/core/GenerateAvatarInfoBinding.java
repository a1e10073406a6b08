/*
 * Wraps one item of the generated-avatar list: its container, avatar image, check block, and state
 * block with its state view and description text. Both inflate overloads end in bind, which checks
 * six children in a fixed order and throws naming the first one missing, so a built binding holds
 * no null view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import meow.world.hello.R;
import v.VDraweeView;

/** Views of R.layout.item_generate_avatar_info: one generated avatar, or its progress or failure state. */
public final class GenerateAvatarInfoBinding implements BindingContract {
    /**
     * Typed as a plain View, so any layout root is accepted.
     */
    public final View root;
    public final View container;
    public final VDraweeView avatar;
    public final View checkRoot;
    public final View stateInfoRoot;
    public final View state;
    public final TextView desc;

    public GenerateAvatarInfoBinding(View root, View container, VDraweeView avatar, View checkRoot, View stateInfoRoot, View state, TextView desc) {
        this.root = root;
        this.container = container;
        this.avatar = avatar;
        this.checkRoot = checkRoot;
        this.stateInfoRoot = stateInfoRoot;
        this.state = state;
        this.desc = desc;
    }

    public static GenerateAvatarInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GenerateAvatarInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated with attach false so parent only supplies layout params. bind gets the item's
        // root either way, and attach true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.item_generate_avatar_info, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static GenerateAvatarInfoBinding bind(View view) {
        // The order is container, avatar, check_root, state_info_root, state, desc, so when avatar
        // and desc are both missing, the message names avatar.
        View container = view.findViewById(R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.container));
        }
        // Typed lookups mean a view of another class under avatar or desc throws
        // ClassCastException, not the missing-view exception.
        VDraweeView avatar = view.findViewById(R.id.avatar);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.avatar));
        }
        View checkRoot = view.findViewById(R.id.check_root);
        if (checkRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.check_root));
        }
        View stateInfoRoot = view.findViewById(R.id.state_info_root);
        if (stateInfoRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.state_info_root));
        }
        View state = view.findViewById(R.id.state);
        if (state == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.state));
        }
        TextView desc = view.findViewById(R.id.desc);
        if (desc == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.desc));
        }
        // Reached only when all six lookups returned views.
        return new GenerateAvatarInfoBinding((View) view, container, avatar, checkRoot, stateInfoRoot, state, desc);
    }
}
