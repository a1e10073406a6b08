/*
 * Inflates the avatar choice layout and keeps its root and three child views as final fields for
 * the screen to wire up.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dramero.world.android.viewmodel.account.fragment.CommonContinueView;
import meow.world.hello.R;
import v.VImage;

/** Views of R.layout.act_choose_avatar (EditAvatarAct): the back button, the preset avatar grid and the confirm button. */
public final class ChooseAvatarBinding implements BindingContract {
    public final View root;
    public final VImage back;
    public final RecyclerView avatarRv;
    public final CommonContinueView continueBtn;

    public ChooseAvatarBinding(View root, VImage back, RecyclerView avatarRv, CommonContinueView continueBtn) {
        this.root = root;
        this.back = back;
        this.avatarRv = avatarRv;
        this.continueBtn = continueBtn;
    }

    public static ChooseAvatarBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root unattached, and its
        // layout_ attributes are not turned into LayoutParams; the caller is left to add root to a
        // window or parent.
        View root = inflater.inflate(R.layout.act_choose_avatar, null, false);
        return new ChooseAvatarBinding(root, root.findViewById(R.id.back), root.findViewById(R.id.avatar_rv), root.findViewById(R.id.continue_btn));
    }
}
