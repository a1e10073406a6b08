/*
 * Holds seven view references for one bot image message item, each set once by the constructor and
 * read directly through public final fields; it does no lookup, inflation or checking of its own.
 */
package app.core;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import v.VDraweeView;
import v.VLinear;
import v.VText;

/** Views of R.layout.chat_bot_left_item_image_view: a bot image message with its unlock buttons. */
public final class ImageItemBinding implements BindingContract {
    public final LinearLayout adTag;
    public final VDraweeView avatar;
    public final VText diamondsText;
    public final LinearLayout freeTag;
    public final VDraweeView image;
    public final VLinear diamondsGroup;
    public final ProgressBar loading;

    /**
     * Assigns each argument to its same-named field; a null argument is stored as it is, since
     * nothing here checks it.
     */
    public ImageItemBinding(LinearLayout adTag, VDraweeView avatar, VText diamondsText, LinearLayout freeTag, VDraweeView image, VLinear diamondsGroup, ProgressBar loading) {
        this.adTag = adTag;
        this.avatar = avatar;
        this.diamondsText = diamondsText;
        this.freeTag = freeTag;
        this.image = image;
        this.diamondsGroup = diamondsGroup;
        this.loading = loading;
    }
}
