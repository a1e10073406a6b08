/*
 * Looks up the swipe break's views once from the given root and keeps them as final fields. The
 * constructor is private, so bind is the only way to make one. Each lookup goes through ViewFinder
 * with no null check here, so whatever a lookup returns is stored as it is. The getters below
 * return the same two unlock fields, each under two names.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import meow.world.hello.R;
import v.VDraweeView;

/** Binding of R.layout.home_swipe_break_view: the countdown to the next free swipes and the unlock buttons. */
public final class SwipeBreakViewBinding implements BindingContract {
    public final View root;
    public final VDraweeView avatarView;
    public final TextView hourTens;
    public final TextView hourOnes;
    public final TextView minuteTens;
    public final TextView minuteOnes;
    public final TextView secondTens;
    public final TextView secondOnes;
    public final TextView diamondUnlock;
    public final TextView adUnlock;
    public final TextView diamondCountText;

    /**
     * Each cast assumes the view under that id has the declared type. A view of another type
     * throws ClassCastException while the binding is being built.
     */
    private SwipeBreakViewBinding(View root) {
        this.root = root;
        this.avatarView = (VDraweeView) ViewFinder.findChildViewById(root, R.id.avatar_view);
        this.hourTens = (TextView) ViewFinder.findChildViewById(root, R.id.hour_tens);
        this.hourOnes = (TextView) ViewFinder.findChildViewById(root, R.id.hour_ones);
        this.minuteTens = (TextView) ViewFinder.findChildViewById(root, R.id.minute_tens);
        this.minuteOnes = (TextView) ViewFinder.findChildViewById(root, R.id.minute_ones);
        this.secondTens = (TextView) ViewFinder.findChildViewById(root, R.id.second_tens);
        this.secondOnes = (TextView) ViewFinder.findChildViewById(root, R.id.second_ones);
        this.diamondUnlock = (TextView) ViewFinder.findChildViewById(root, R.id.diamond_unlock);
        this.adUnlock = (TextView) ViewFinder.findChildViewById(root, R.id.ad_unlock);
        this.diamondCountText = (TextView) ViewFinder.findChildViewById(root, R.id.diamond_count_text);
    }

    // The unlock buttons under the names the feed's block card uses: each button shows its own text.
    public TextView getAdUnlockView() {
        return adUnlock;
    }

    /**
     * Returns the very view that getAdUnlockView returns, so text set through either name shows on
     * the one button.
     */
    public TextView getAdUnlockText() {
        return adUnlock;
    }

    public TextView getDiamondUnlockView() {
        return diamondUnlock;
    }

    /**
     * Same field as getDiamondUnlockView, so the two names cannot drift apart.
     */
    public TextView getDiamondUnlockText() {
        return diamondUnlock;
    }

    public static SwipeBreakViewBinding bind(View root) {
        return new SwipeBreakViewBinding(root);
    }
}
