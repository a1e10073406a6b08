/*
 * Holds the views of the avatar picker field, found by id in its layout. bind looks up each child
 * in field order, throws on the first absent one, and keeps the root as a FrameLayout; the
 * constructor stores views without checking them.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import meow.world.hello.R;
import v.VDraweeView;
import v.VImage;
import v.VLinear;
import v.VText;

/** Views of layout_chat_bot_ugc_image_component (ChatBotUGCImageComponent). */
public final class UgcImageBinding implements BindingContract {
    public final FrameLayout root;
    public final VText chooseTv;
    public final VImage editAvatarIv;
    public final VDraweeView ugcAvatar;
    public final VLinear ugcImgChooseStatus;
    public final VLinear ugcImgLoadingStatus;

    public UgcImageBinding(FrameLayout root, VText chooseTv, VImage editAvatarIv, VDraweeView ugcAvatar, VLinear ugcImgChooseStatus, VLinear ugcImgLoadingStatus) {
        this.root = root;
        this.chooseTv = chooseTv;
        this.editAvatarIv = editAvatarIv;
        this.ugcAvatar = ugcAvatar;
        this.ugcImgChooseStatus = ugcImgChooseStatus;
        this.ugcImgLoadingStatus = ugcImgLoadingStatus;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static UgcImageBinding bind(View rootView) {
        // Each lookup is cast before its null check, so a view of another class under the id
        // throws ClassCastException, not the missing-view error.
        VText chooseTv = (VText) rootView.findViewById(R.id.chooseTv);
        if (chooseTv == null) throw missing(rootView, R.id.chooseTv);
        VImage editAvatarIv = (VImage) rootView.findViewById(R.id.editAvatarIv);
        if (editAvatarIv == null) throw missing(rootView, R.id.editAvatarIv);
        VDraweeView ugcAvatar = (VDraweeView) rootView.findViewById(R.id.ugcAvatar);
        if (ugcAvatar == null) throw missing(rootView, R.id.ugcAvatar);
        VLinear ugcImgChooseStatus = (VLinear) rootView.findViewById(R.id.ugcImgChooseStatus);
        if (ugcImgChooseStatus == null) throw missing(rootView, R.id.ugcImgChooseStatus);
        VLinear ugcImgLoadingStatus = (VLinear) rootView.findViewById(R.id.ugcImgLoadingStatus);
        if (ugcImgLoadingStatus == null) throw missing(rootView, R.id.ugcImgLoadingStatus);
        // rootView must itself be a FrameLayout; any other root fails this cast after all lookups
        // pass.
        return new UgcImageBinding((FrameLayout) rootView, chooseTv, editAvatarIv, ugcAvatar, ugcImgChooseStatus, ugcImgLoadingStatus);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message carries the full package:type/entry name of the absent id.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
