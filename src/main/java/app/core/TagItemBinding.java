/*
 * Binds a tag item view to its single name label. bind casts the root itself to
 * ChatBotUgcTagItemView, so it only suits views of that class; missing builds the exception that
 * names the absent id by its resource name.
 */
package app.core;

import android.view.View;
import dramero.world.android.viewmodel.ugc.prompt.widget.ChatBotUgcTagItemView;
import meow.world.hello.R;
import v.VText;

/** Views of layout_chat_bot_ugc_tag_item_view (ChatBotUgcTagItemView). */
public final class TagItemBinding implements BindingContract {
    public final ChatBotUgcTagItemView root;
    public final VText tagName;

    public TagItemBinding(ChatBotUgcTagItemView root, VText tagName) {
        this.root = root;
        this.tagName = tagName;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static TagItemBinding bind(View rootView) {
        VText tagName = (VText) rootView.findViewById(R.id.tagName);
        if (tagName == null) throw missing(rootView, R.id.tagName);
        return new TagItemBinding((ChatBotUgcTagItemView) rootView, tagName);
    }

    /**
     * It returns the exception instead of throwing it, so the caller writes throw and that branch
     * visibly ends bind.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
