/*
 * Holds typed references to the views of the bot chat layout. inflate makes the layout with no
 * parent and hands it to bind, which finds each required child by ID, casts it and passes it to
 * the constructor, which only stores them. Any missing child makes bind throw rather than return a
 * partial binding.
 */
package l;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.core.ResetConfirmBinding;
import app.core.ViewFinder;
import meow.world.hello.R;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.activity_new_bot_chat: the animated bot chat screen. */
public final class ActivityNewBotChatBinding {
    public final FrameLayout root;
    public final View back;
    public final VDraweeView characterAvatar;
    public final VText name;
    public final View like;
    public final View more;
    public final FrameLayout fragmentContainer;
    public final LinearLayout listAndBarRoot;
    /**
     * Not a view: the binding of the included reset confirm layout, made by
     * ResetConfirmBinding.bind.
     */
    public final ResetConfirmBinding resetConfirmView;

    public ActivityNewBotChatBinding(FrameLayout root, View back, VDraweeView characterAvatar, VText name, View like, View more,
                                     FrameLayout fragmentContainer, LinearLayout listAndBarRoot, ResetConfirmBinding resetConfirmView) {
        this.root = root;
        this.back = back;
        this.characterAvatar = characterAvatar;
        this.name = name;
        this.like = like;
        this.more = more;
        this.fragmentContainer = fragmentContainer;
        this.listAndBarRoot = listAndBarRoot;
        this.resetConfirmView = resetConfirmView;
    }

    public static ActivityNewBotChatBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the caller must place root in the screen itself.
        return bind(inflater.inflate(R.layout.activity_new_bot_chat, null, false));
    }

    public static ActivityNewBotChatBinding bind(View view) {
        // Each condition assigns id before its lookup, so when the chain stops at a null view, id
        // still names that view for the exception message.
        int id;
        View back; View avatar; View name; View like; View more; View container; View listAndBarRoot; View reset;
        // The chain stops at the first missing view: if like is absent, more and the later IDs are
        // never looked up.
        if ((back = ViewFinder.findChildViewById(view, id = R.id.back)) != null
                && (avatar = ViewFinder.findChildViewById(view, id = R.id.character_avatar)) != null
                && (name = ViewFinder.findChildViewById(view, id = R.id.name)) != null
                && (like = ViewFinder.findChildViewById(view, id = R.id.like)) != null
                && (more = ViewFinder.findChildViewById(view, id = R.id.more)) != null
                && (container = ViewFinder.findChildViewById(view, id = R.id.fragment_container_ui_game_play)) != null
                && (listAndBarRoot = ViewFinder.findChildViewById(view, id = R.id.list_and_bar_root)) != null
                && (reset = ViewFinder.findChildViewById(view, id = R.id.reset_confirm_view)) != null) {
            // A view of another type fails here with a ClassCastException, not with the
            // NullPointerException below.
            return new ActivityNewBotChatBinding((FrameLayout) view, back, (VDraweeView) avatar, (VText) name, like, more,
                    (FrameLayout) container, (LinearLayout) listAndBarRoot, ResetConfirmBinding.bind(reset));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
