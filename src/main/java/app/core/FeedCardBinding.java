/*
 * Holds the views of one feed card as public final fields, all passed in through the constructor.
 * Unlike the other bindings here, it has no inflate or bind method, so whoever builds it must
 * first look up each view.
 */
package app.core;

import android.view.View;

import dramero.world.android.ui.home.HomeProfileCardWrapper;
import v.VDraweeView;
import v.VLinear;
import v.VText;
import v.VText_Tags;

/** The views of R.layout.home_feed_card_kt that FeedCardItem binds. */
public final class FeedCardBinding {
    public final View root;
    public final VDraweeView image;
    public final HomeProfileCardWrapper imageWrapper;
    public final View like;
    public final VText_Tags tagInterests;
    public final VText userAge;
    public final VText userDesc;
    public final VLinear userInfo;
    public final VText userName;
    public final VText userWork;

    /**
     * No argument is checked for null, so a missing view only shows up when its field is used.
     */
    public FeedCardBinding(View root, VDraweeView image, HomeProfileCardWrapper imageWrapper, View like,
            VText_Tags tagInterests, VText userAge, VText userDesc, VLinear userInfo, VText userName, VText userWork) {
        this.root = root;
        this.image = image;
        this.imageWrapper = imageWrapper;
        this.like = like;
        this.tagInterests = tagInterests;
        this.userAge = userAge;
        this.userDesc = userDesc;
        this.userInfo = userInfo;
        this.userName = userName;
        this.userWork = userWork;
    }
}
