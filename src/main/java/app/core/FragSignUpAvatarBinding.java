/*
 * Holds the sign-up avatar page's root layout, its avatar grid and its continue button.
 */
package app.core;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dramero.world.android.viewmodel.account.fragment.CommonContinueView;

/** Views of frag_sign_up_avatar: the avatar grid and the continue button. */
public final class FragSignUpAvatarBinding implements BindingContract {
    public final ConstraintLayout root;
    public final RecyclerView avatarRv;
    public final CommonContinueView continueBtn;

    /**
     * There is no inflate or bind here, so the caller finds the three views and passes them in,
     * and none of them is checked for null.
     */
    public FragSignUpAvatarBinding(ConstraintLayout root, RecyclerView avatarRv, CommonContinueView continueBtn) {
        this.root = root;
        this.avatarRv = avatarRv;
        this.continueBtn = continueBtn;
    }
}
