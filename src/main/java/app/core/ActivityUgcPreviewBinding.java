/*
 * Stores the preview screen's eleven views, root included, exactly as the caller passes them;
 * there is no lookup or check here.
 */
package app.core;

import android.widget.LinearLayout;
import meow.world.hello.R;
import v.VDraweeView;
import v.VImage;
import v.VText;
import v.VText_Tags;

/** Views of activity_ugc_preview (UgcPreviewAct). */
public final class ActivityUgcPreviewBinding implements BindingContract {
    public final LinearLayout root;
    /**
     * backBtn and chatBtn are VText fields, not buttons, while closeIv is a VImage.
     */
    public final VText backBtn;
    public final VText chatBtn;
    public final VImage closeIv;
    public final VText greetingContent;
    public final VText introContent;
    public final VText longDescContent;
    /**
     * ugcAvatar is a VDraweeView and ugcTags a VText_Tags; the remaining content fields are VText.
     */
    public final VDraweeView ugcAvatar;
    public final VText ugcJob;
    public final VText ugcName;
    public final VText_Tags ugcTags;

    public ActivityUgcPreviewBinding(LinearLayout root, VText backBtn, VText chatBtn, VImage closeIv, VText greetingContent, VText introContent, VText longDescContent, VDraweeView ugcAvatar, VText ugcJob, VText ugcName, VText_Tags ugcTags) {
        this.root = root;
        this.backBtn = backBtn;
        this.chatBtn = chatBtn;
        this.closeIv = closeIv;
        this.greetingContent = greetingContent;
        this.introContent = introContent;
        this.longDescContent = longDescContent;
        this.ugcAvatar = ugcAvatar;
        this.ugcJob = ugcJob;
        this.ugcName = ugcName;
        this.ugcTags = ugcTags;
    }
}
