/*
 * Holds the views of a name-entry component, each found by id under a given root. bind checks each
 * id in turn before building the binding. The binding's root comes from containerFL's parent, not
 * from rootView.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import meow.world.hello.R;
import v.VEditText;
import v.VText;

/** Views of layout_chat_bot_ugc_name_component (ChatBotUGCNameComponent); root is the layout's root, the parent of containerFL. */
public final class NameComponentBinding implements BindingContract {
    public final LinearLayout root;
    public final FrameLayout containerFL;
    public final VText limitTv;
    public final VEditText nameEt;
    public final VText validErrorTv;

    public NameComponentBinding(FrameLayout containerFL, VText limitTv, VEditText nameEt, VText validErrorTv) {
        // The cast throws ClassCastException if containerFL's parent is not a LinearLayout. If
        // containerFL has no parent, root is null.
        this.root = (LinearLayout) containerFL.getParent();
        this.containerFL = containerFL;
        this.limitTv = limitTv;
        this.nameEt = nameEt;
        this.validErrorTv = validErrorTv;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static NameComponentBinding bind(View rootView) {
        // findViewById searches rootView and all its descendants, so a lookup fails only when no
        // view in that tree has the id.
        FrameLayout containerFL = (FrameLayout) rootView.findViewById(R.id.containerFL);
        if (containerFL == null) throw missing(rootView, R.id.containerFL);
        VText limitTv = (VText) rootView.findViewById(R.id.limitTv);
        if (limitTv == null) throw missing(rootView, R.id.limitTv);
        VEditText nameEt = (VEditText) rootView.findViewById(R.id.nameEt);
        if (nameEt == null) throw missing(rootView, R.id.nameEt);
        VText validErrorTv = (VText) rootView.findViewById(R.id.validErrorTv);
        if (validErrorTv == null) throw missing(rootView, R.id.validErrorTv);
        return new NameComponentBinding(containerFL, limitTv, nameEt, validErrorTv);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the id's full resource name, so the message names the missing
        // view. An id unknown to the resources makes it throw Resources.NotFoundException instead.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
