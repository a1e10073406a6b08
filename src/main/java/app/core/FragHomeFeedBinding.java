/*
 * Collects the home feed's card stack, refresh layout, loading animation, tip block, chat entry
 * and swipe guide from a root that is already inflated. The constructor keeps each findViewById
 * result as it is, with no null check, so a view the layout lacks leaves its field null instead of
 * failing here.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import dramero.world.android.viewmodel.home.feed.widget.CustomSmartRefreshLayout;
import dramero.world.android.viewmodel.home.feed.widget.FeedCardSwipeGuide;
import dramero.world.android.viewmodel.home.radar.RadarRippleLight;
import meow.world.hello.R;
import v.VDraweeView;

/** The views of R.layout.frag_home_feed that FeedHomeFrag binds. */
public final class FragHomeFeedBinding {
    public final View root;
    public final CustomSmartRefreshLayout refreshLayout;
    public final ViewPager2 stack;
    public final LinearLayout tipUserRoot;
    public final RadarRippleLight lavCardLoading;
    public final VDraweeView tipUserImg;
    public final TextView tipUserTitle;
    public final TextView tipUserBtn;
    public final TextView bottomChat;
    public final FeedCardSwipeGuide swipeTip;

    /**
     * Each lookup's type is inferred from the field it is assigned to, so a view of another class
     * under the same id throws ClassCastException here.
     */
    private FragHomeFeedBinding(View root) {
        this.root = root;
        this.refreshLayout = root.findViewById(R.id.refresh_layout);
        this.stack = root.findViewById(R.id.stack);
        this.tipUserRoot = root.findViewById(R.id.tip_user_root);
        this.lavCardLoading = root.findViewById(R.id.lav_card_loading);
        this.tipUserImg = root.findViewById(R.id.tip_user_img);
        this.tipUserTitle = root.findViewById(R.id.tip_user_title);
        this.tipUserBtn = root.findViewById(R.id.tip_user_btn);
        this.bottomChat = root.findViewById(R.id.bottom_chat);
        this.swipeTip = root.findViewById(R.id.swipe_tip);
    }

    /**
     * This is the only way to build one, and the caller does the inflating.
     */
    public static FragHomeFeedBinding bind(View root) {
        return new FragHomeFeedBinding(root);
    }
}
