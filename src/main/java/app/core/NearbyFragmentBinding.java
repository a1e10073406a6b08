/*
 * Inflates the nearby layout and keeps typed references to its child views. inflate always
 * inflates without attaching, then adds the root to parent itself when asked. The private
 * constructor looks up each child by id through ViewFinder and casts it to its class.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dramero.world.android.viewmodel.home.SwipeBreakView;
import dramero.world.android.viewmodel.home.control.CardBottomControlFrame;
import dramero.world.android.viewmodel.home.radar.RadarRippleLight;
import dramero.world.android.viewmodel.home.stack.ProfileCardStackLight;
import dramero.world.android.viewmodel.pay.PayBalanceView;
import meow.world.hello.R;
import v.VDraweeView;

/**
 * Binding of R.layout.fragment_nearby: the home card stack with its buttons, the swipe break over
 * it, and the search radar shown when no card is left.
 */
public final class NearbyFragmentBinding implements BindingContract {
    public final FrameLayout root;
    public final LinearLayout content;
    public final RadarRippleLight lavCardLoading;
    public final VDraweeView tipUserImg;
    public final TextView tipUserTitle;
    public final TextView tipUserBtn;
    public final ProfileCardStackLight stack;
    public final FrameLayout blockCard;
    public final SwipeBreakView breakView;
    public final CardBottomControlFrame bottomControl;
    public final ImageView bonusImage;
    public final PayBalanceView balanceView;

    /**
     * None of these lookups is checked here, so each field holds whatever ViewFinder returns for
     * its id. A view of another class makes its cast throw ClassCastException.
     */
    private NearbyFragmentBinding(View root) {
        // The layout's top view must be a FrameLayout, or this cast throws.
        this.root = (FrameLayout) root;
        this.content = (LinearLayout) ViewFinder.findChildViewById(root, R.id.content);
        this.lavCardLoading = (RadarRippleLight) ViewFinder.findChildViewById(root, R.id.lav_card_loading);
        this.tipUserImg = (VDraweeView) ViewFinder.findChildViewById(root, R.id.tip_user_img);
        this.tipUserTitle = (TextView) ViewFinder.findChildViewById(root, R.id.tip_user_title);
        this.tipUserBtn = (TextView) ViewFinder.findChildViewById(root, R.id.tip_user_btn);
        this.stack = (ProfileCardStackLight) ViewFinder.findChildViewById(root, R.id.stack);
        this.blockCard = (FrameLayout) ViewFinder.findChildViewById(root, R.id.block_card);
        this.breakView = (SwipeBreakView) ViewFinder.findChildViewById(root, R.id.break_view);
        this.bottomControl = (CardBottomControlFrame) ViewFinder.findChildViewById(root, R.id.bottom_control);
        this.bonusImage = (ImageView) ViewFinder.findChildViewById(root, R.id.bonus_image);
        this.balanceView = (PayBalanceView) ViewFinder.findChildViewById(root, R.id.balance_view);
    }

    public static NearbyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops inflate from attaching the root. With a non-null parent, the root
        // still gets layout params generated from it; with a null parent it gets none. parent may
        // be null only when attachToParent is false, since the root is then never added.
        View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
        if (attachToParent) {
            // addView appends the root as parent's last child, so it draws above the children
            // already there.
            parent.addView(root);
        }
        return new NearbyFragmentBinding(root);
    }
}
