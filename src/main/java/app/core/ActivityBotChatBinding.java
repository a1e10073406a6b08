/*
 * Stores the bot chat screen's nineteen fields, eighteen views and one nested binding, exactly as
 * they are passed; nothing here looks them up or checks them.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weltelor.library.svga.SVGAnimationView;
import dramero.world.android.viewmodel.botchat.ui.ChatRecyclerView;
import v.VDraweeView;
import v.VFrame;
import v.VFrame_NoIntercept;
import v.VText;

/** Views of R.layout.activity_bot_chat, the bot chat screen; BotChatAct finds and checks them itself. */
public final class ActivityBotChatBinding implements BindingContract {
    /**
     * root and rootFrame are both CoordinatorLayout fields, each filled from its own argument.
     */
    public final CoordinatorLayout root;
    public final ImageView back;
    /**
     * bigImageContainer is not a view but a ChatBigImageBinding, so the big image's views are
     * reached through that binding.
     */
    public final ChatBigImageBinding bigImageContainer;
    public final VDraweeView characterAvatar;
    public final FrameLayout giftLayer;
    /**
     * giftSvga is typed as the library's SVGAnimationView; giftLayer is the FrameLayout field
     * beside it.
     */
    public final SVGAnimationView giftSvga;
    public final LinearLayout infoContent;
    public final VText job;
    /**
     * like, more and topMask carry only the View type.
     */
    public final View like;
    public final FrameLayout likeRoot;
    /**
     * list is a ChatRecyclerView, the chat package's own list class; listChild is a
     * VFrame_NoIntercept and listParent a plain VFrame.
     */
    public final ChatRecyclerView list;
    public final LinearLayout listAndBarRoot;
    public final VFrame_NoIntercept listChild;
    public final VFrame listParent;
    public final View more;
    public final CoordinatorLayout rootFrame;
    public final VText name;
    public final FrameLayout pptTheaterContainer;
    public final View topMask;

    public ActivityBotChatBinding(CoordinatorLayout root, ImageView back, ChatBigImageBinding bigImageContainer, VDraweeView characterAvatar, FrameLayout giftLayer, SVGAnimationView giftSvga, LinearLayout infoContent, VText job, View like, FrameLayout likeRoot, ChatRecyclerView list, LinearLayout listAndBarRoot, VFrame_NoIntercept listChild, VFrame listParent, View more, CoordinatorLayout rootFrame, VText name, FrameLayout pptTheaterContainer, View topMask) {
        this.root = root;
        this.back = back;
        this.bigImageContainer = bigImageContainer;
        this.characterAvatar = characterAvatar;
        this.giftLayer = giftLayer;
        this.giftSvga = giftSvga;
        this.infoContent = infoContent;
        this.job = job;
        this.like = like;
        this.likeRoot = likeRoot;
        this.list = list;
        this.listAndBarRoot = listAndBarRoot;
        this.listChild = listChild;
        this.listParent = listParent;
        this.more = more;
        this.rootFrame = rootFrame;
        this.name = name;
        this.pptTheaterContainer = pptTheaterContainer;
        this.topMask = topMask;
    }
}
