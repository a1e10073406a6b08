/*
 * Holds typed references to a LinearLayout root and its four child views, built by bind() from an
 * already inflated view tree. bind looks each child up by id in a fixed order and throws before
 * construction when one is absent, so a binding made by bind has no null fields.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import meow.world.hello.R;
import v.VEditText;
import v.VText;

/** Views of layout_chat_bot_ugc_job_component (ChatBotUGCJobComponent). */
public final class EditAvatarBinding implements BindingContract {
    public final LinearLayout root;
    public final FrameLayout containerFL;
    public final VEditText jobEt;
    public final VText limitTv;
    public final VText validErrorTv;

    public EditAvatarBinding(LinearLayout root, FrameLayout containerFL, VEditText jobEt, VText limitTv, VText validErrorTv) {
        this.root = root;
        this.containerFL = containerFL;
        this.jobEt = jobEt;
        this.limitTv = limitTv;
        this.validErrorTv = validErrorTv;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static EditAvatarBinding bind(View rootView) {
        // findViewById searches the root and its descendants; a view with this id but another
        // class fails here with a ClassCastException, not the missing-view exception.
        FrameLayout containerFL = (FrameLayout) rootView.findViewById(R.id.containerFL);
        if (containerFL == null) throw missing(rootView, R.id.containerFL);
        VEditText jobEt = (VEditText) rootView.findViewById(R.id.jobEt);
        if (jobEt == null) throw missing(rootView, R.id.jobEt);
        VText limitTv = (VText) rootView.findViewById(R.id.limitTv);
        if (limitTv == null) throw missing(rootView, R.id.limitTv);
        VText validErrorTv = (VText) rootView.findViewById(R.id.validErrorTv);
        if (validErrorTv == null) throw missing(rootView, R.id.validErrorTv);
        // The root is cast rather than looked up, so a root that is not a LinearLayout fails only
        // here, after all four children were found.
        return new EditAvatarBinding((LinearLayout) rootView, containerFL, jobEt, limitTv, validErrorTv);
    }

    /**
     * Builds the exception without throwing it; each check throws it. getResourceName turns the
     * int id into its readable resource name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
