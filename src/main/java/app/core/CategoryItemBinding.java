/*
 * Gives a tags category item typed access to its category label and tag flow layout, which bind
 * finds by id once and checks before building the binding.
 */
package app.core;

import android.view.View;
import dramero.world.android.ui.flowlayout.TagFlowLayout;
import dramero.world.android.viewmodel.ugc.prompt.widget.ChatBotTagsCategoryItemView;
import meow.world.hello.R;
import v.VText;

/** Views of layout_chat_bot_ugc_tags_category_item_view (ChatBotTagsCategoryItemView). */
public final class CategoryItemBinding implements BindingContract {
    public final ChatBotTagsCategoryItemView root;
    public final VText categoryTv;
    public final TagFlowLayout tagsRv;

    public CategoryItemBinding(ChatBotTagsCategoryItemView root, VText categoryTv, TagFlowLayout tagsRv) {
        this.root = root;
        this.categoryTv = categoryTv;
        this.tagsRv = tagsRv;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static CategoryItemBinding bind(View rootView) {
        // A view of another type throws ClassCastException at the cast, before the null check.
        VText categoryTv = (VText) rootView.findViewById(R.id.categoryTv);
        if (categoryTv == null) throw missing(rootView, R.id.categoryTv);
        TagFlowLayout tagsRv = (TagFlowLayout) rootView.findViewById(R.id.tagsRv);
        if (tagsRv == null) throw missing(rootView, R.id.tagsRv);
        // The root is cast too; binding a view that is not a ChatBotTagsCategoryItemView throws
        // here.
        return new CategoryItemBinding((ChatBotTagsCategoryItemView) rootView, categoryTv, tagsRv);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the id in package:type/name form for the message.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
