/*
 * A plain holder: the constructor receives each view once and stores it in a final field, so the
 * bound views never change afterwards.
 */
package app.core;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import v.VCheckBox;
import v.VDraweeView;
import v.VLinear;
import v.VText;

/** Views of layout_upload_image_view (UpLoadImageView). */
public final class UploadImageViewBinding implements BindingContract {
    public final ConstraintLayout root;
    public final VText desc;
    public final VCheckBox faceCheck;
    public final VCheckBox poseCheck;
    /**
     * Shown only while an upload is in the START state; the reference image click listener hides
     * it on any other state.
     */
    public final VLinear progress;
    public final VDraweeView uploadAvatar;

    public UploadImageViewBinding(ConstraintLayout root, VText desc, VCheckBox faceCheck, VCheckBox poseCheck, VLinear progress, VDraweeView uploadAvatar) {
        this.root = root;
        this.desc = desc;
        this.faceCheck = faceCheck;
        this.poseCheck = poseCheck;
        this.progress = progress;
        this.uploadAvatar = uploadAvatar;
    }
}
