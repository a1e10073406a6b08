/*
 * Holds the tag component's LinearLayout root and four of its views. There is no bind here, so
 * whoever builds it must find each view and pass it in, and nothing here checks them for null.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import dramero.world.android.ui.flowlayout.TagFlowLayout;
import v.VImage;
import v.VText;

/** Views of layout_chat_bot_ugc_tag_component (ChatBotUGCTagComponent). */
public final class TagComponentBinding implements BindingContract {
    public final LinearLayout root;
    public final VImage addIv;
    public final FrameLayout tagContainer;
    public final TagFlowLayout tagFlowLayout;
    public final VText tagTipTv;

    public TagComponentBinding(LinearLayout root, VImage addIv, FrameLayout tagContainer, TagFlowLayout tagFlowLayout, VText tagTipTv) {
        this.root = root;
        this.addIv = addIv;
        this.tagContainer = tagContainer;
        this.tagFlowLayout = tagFlowLayout;
        this.tagTipTv = tagTipTv;
    }
}
