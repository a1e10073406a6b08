/*
 * Holds the views of a pay screen layout: a root FrameLayout, balance views, scroll and list
 * areas, a toolbar and several containers. inflate builds the view tree without a parent and hands
 * it to bind. bind looks up all fifteen children by ID and throws a single NullPointerException if
 * any of them is absent.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import meow.world.hello.R;
import v.VDraweeView;
import v.VLinear;
import v.VText;

import dramero.world.android.viewmodel.pay.PayBalanceView;

public final class PayPageBinding implements BindingContract {
    public final ToolbarView toolbar;
    public final VText balanceText;
    public final PayBalanceView balanceView;
    public final LinearLayout listContainer;
    public final RecyclerView recyclerView;
    public final ScrollView scrollView;
    public final View emptyView;
    public final VLinear tabLayout;
    public final FrameLayout topContainer;
    public final FrameLayout bottomContainer;
    public final FrameLayout rootView;
    public final FrameLayout footerContainer;
    public final FrameLayout coinContainer;
    public final VText titleText;
    public final VDraweeView avatarView;
    public final View divider;

    /**
     * Parameter order differs from field order, and bind passes its arguments in exactly this
     * order, so any change here must be matched in bind.
     */
    public PayPageBinding(FrameLayout frameLayout, VDraweeView vDraweeView, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, ScrollView scrollView, VLinear vLinear, View view, ToolbarView toolbarView, LinearLayout linearLayout, RecyclerView recyclerView, VText vText, View view2, VText vText2, PayBalanceView payBalanceView, FrameLayout frameLayout5) {
        this.rootView = frameLayout;
        this.avatarView = vDraweeView;
        this.coinContainer = frameLayout2;
        this.topContainer = frameLayout3;
        this.bottomContainer = frameLayout4;
        this.scrollView = scrollView;
        this.tabLayout = vLinear;
        this.emptyView = view;
        this.toolbar = toolbarView;
        this.listContainer = linearLayout;
        this.recyclerView = recyclerView;
        this.titleText = vText;
        this.divider = view2;
        this.balanceText = vText2;
        this.balanceView = payBalanceView;
        this.footerContainer = frameLayout5;
    }

    /**
     * Returns the root FrameLayout, the same view that was passed to bind.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Inflates R.layout.activity_chat, the story chat's screen. */
    public static PayPageBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the root's XML layout params are not
        // resolved against any parent, and the returned root is not attached.
        return bind(inflater.inflate(R.layout.activity_chat, null, false));
    }

    /**
     * The root is cast to FrameLayout without a check, so a root of another type throws
     * ClassCastException after all lookups succeed.
     */
    public static PayPageBinding bind(View view) {
        VDraweeView avatarView = (VDraweeView) ViewFinder.findChildViewById(view, R.id.avatarView);
        FrameLayout coinContainer = (FrameLayout) ViewFinder.findChildViewById(view, R.id.coinContainer);
        FrameLayout topContainer = (FrameLayout) ViewFinder.findChildViewById(view, R.id.topContainer);
        FrameLayout bottomContainer = (FrameLayout) ViewFinder.findChildViewById(view, R.id.bottomContainer);
        ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(view, R.id.scrollView);
        VLinear tabLayout = (VLinear) ViewFinder.findChildViewById(view, R.id.tabLayout);
        View emptyView = ViewFinder.findChildViewById(view, R.id.emptyView);
        // The toolbar alone is looked up as a plain View, because it is wrapped rather than cast.
        View toolbar = ViewFinder.findChildViewById(view, R.id.toolbar);
        LinearLayout listContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.listContainer);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerView);
        VText titleText = (VText) ViewFinder.findChildViewById(view, R.id.titleText);
        View divider = ViewFinder.findChildViewById(view, R.id.divider);
        VText balanceText = (VText) ViewFinder.findChildViewById(view, R.id.balanceText);
        PayBalanceView balanceView = (PayBalanceView) ViewFinder.findChildViewById(view, R.id.balanceView);
        FrameLayout footerContainer = (FrameLayout) ViewFinder.findChildViewById(view, R.id.footerContainer);
        // One combined check keeps the message generic: it does not say which of the fifteen views
        // is missing, so finding the absent one means checking each ID.
        if (avatarView == null || coinContainer == null || topContainer == null || bottomContainer == null || scrollView == null
                || tabLayout == null || emptyView == null || toolbar == null || listContainer == null || recyclerView == null
                || titleText == null || divider == null || balanceText == null || balanceView == null || footerContainer == null) {
            throw new NullPointerException("Missing a required view of R.layout.activity_chat");
        }
        // Each bind wraps the toolbar View in a fresh ToolbarView.
        return new PayPageBinding((FrameLayout) view, avatarView, coinContainer, topContainer, bottomContainer, scrollView, tabLayout,
                emptyView, new ToolbarView(toolbar), listContainer, recyclerView, titleText, divider, balanceText, balanceView, footerContainer);
    }
}
