/*
 * Holds the views of the avatar generation dialog, which the caller has already found and passes
 * in, so nothing is looked up or cast here. bigImageContainer is itself a nested binding rather
 * than a single view.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import v.VButton;
import v.VRecycler_Fixed;

/** Views of layout_generate_avatar_dlg (GenerateAvatarDialog). */
public final class LayoutGenerateAvatarDlgBinding implements BindingContract {
    public final FrameLayout root;
    public final View bg;
    public final ChatBigImageBinding bigImageContainer;
    public final View bottomAnim;
    public final VButton btnFirst;
    public final VButton btnSecond;
    public final LinearLayout contentRoot;
    public final VRecycler_Fixed rvContent;

    /**
     * The arguments must follow the field order. The two VButtons and the two plain Views share
     * types, so swapping them still compiles.
     */
    public LayoutGenerateAvatarDlgBinding(FrameLayout root, View bg, ChatBigImageBinding bigImageContainer, View bottomAnim, VButton btnFirst, VButton btnSecond, LinearLayout contentRoot, VRecycler_Fixed rvContent) {
        this.root = root;
        this.bg = bg;
        this.bigImageContainer = bigImageContainer;
        this.bottomAnim = bottomAnim;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.contentRoot = contentRoot;
        this.rvContent = rvContent;
    }
}
