package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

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
}
