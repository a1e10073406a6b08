/*
 * Carries sixteen views, root included, that the caller has already found; the constructor only
 * stores them, so any check that they exist is left to the caller.
 */
package app.core;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import dramero.world.android.viewmodel.ugc.image.widget.UpLoadImageView;
import v.VButton;
import v.VEditText;
import v.VImage;
import v.VLinear;
import v.VRecycler_Fixed;
import v.VText;

/** Views of act_ugc_create_image (UgcCreateImageAct). */
public final class ActUgcCreateImageBinding implements BindingContract {
    /**
     * root is typed as VLinear from package v, not as a plain LinearLayout.
     */
    public final VLinear root;
    public final VText addStyleDesc;
    public final VText addStyleTv;
    public final VImage back;
    /**
     * editPrompt is the one VEditText; the text fields around it are VText.
     */
    public final VEditText editPrompt;
    public final VText imagePromptTv;
    public final VText inputNum;
    public final ConstraintLayout inputPromptRoot;
    /**
     * random is typed only as View, so only View methods reach it without a cast.
     */
    public final View random;
    public final VText referencePromptDesc;
    public final VText referencePromptTv;
    /**
     * rvContent is a VRecycler_Fixed and scrollRoot a NestedScrollView; both are kept under those
     * types, so callers need no casts.
     */
    public final VRecycler_Fixed rvContent;
    public final NestedScrollView scrollRoot;
    public final VButton start;
    public final VText tipErrorPrompt;
    /**
     * uploadView is the app's UpLoadImageView widget from the UGC image widget package.
     */
    public final UpLoadImageView uploadView;

    public ActUgcCreateImageBinding(VLinear root, VText addStyleDesc, VText addStyleTv, VImage back, VEditText editPrompt, VText imagePromptTv, VText inputNum, ConstraintLayout inputPromptRoot, View random, VText referencePromptDesc, VText referencePromptTv, VRecycler_Fixed rvContent, NestedScrollView scrollRoot, VButton start, VText tipErrorPrompt, UpLoadImageView uploadView) {
        this.root = root;
        this.addStyleDesc = addStyleDesc;
        this.addStyleTv = addStyleTv;
        this.back = back;
        this.editPrompt = editPrompt;
        this.imagePromptTv = imagePromptTv;
        this.inputNum = inputNum;
        this.inputPromptRoot = inputPromptRoot;
        this.random = random;
        this.referencePromptDesc = referencePromptDesc;
        this.referencePromptTv = referencePromptTv;
        this.rvContent = rvContent;
        this.scrollRoot = scrollRoot;
        this.start = start;
        this.tipErrorPrompt = tipErrorPrompt;
        this.uploadView = uploadView;
    }
}
