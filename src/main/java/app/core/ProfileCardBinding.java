/*
 * Holds the views of one home profile card as public final fields, each taken as given from the
 * constructor. No lookup or inflation happens here, so whoever builds the card must already have
 * found every view and passes them in field order.
 */
package app.core;

import dramero.world.android.ui.home.HomeProfileCardWrapper;
import v.VDraweeView;
import v.VImage;
import v.VLinear;
import v.VText;
import v.VText_Tags;

/** Views of R.layout.home_profile_card: a character's picture, like/pass marks and details. */
public final class ProfileCardBinding implements BindingContract {
    public final VDraweeView image;
    public final HomeProfileCardWrapper imageWrapper;
    public final VImage statusLike;
    public final VImage statusPass;
    public final VText_Tags tagInterests;
    public final VText userAge;
    public final VText userDesc;
    public final VLinear userInfo;
    public final VText userName;
    public final VText userWork;

    /**
     * Stores each argument in the field of the same name without checks, so a null argument leaves
     * that field null.
     */
    public ProfileCardBinding(VDraweeView image, HomeProfileCardWrapper imageWrapper, VImage statusLike, VImage statusPass,
                              VText_Tags tagInterests, VText userAge, VText userDesc, VLinear userInfo, VText userName, VText userWork) {
        this.image = image;
        this.imageWrapper = imageWrapper;
        this.statusLike = statusLike;
        this.statusPass = statusPass;
        this.tagInterests = tagInterests;
        this.userAge = userAge;
        this.userDesc = userDesc;
        this.userInfo = userInfo;
        this.userName = userName;
        this.userWork = userWork;
    }
}
