/*
 * Holds the views of one editable prompt field, found by id in the field's layout. bind looks up
 * each child in field order, throws on the first absent one, and keeps the root as a LinearLayout;
 * the constructor stores views without checking them.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import meow.world.hello.R;
import v.VEditText;
import v.VText;

/** Views of layout_chat_bot_ugc_edit_component (ChatBotUGCEditComponent). */
public final class UgcEditBinding implements BindingContract {
    public final LinearLayout root;
    public final FrameLayout containerFL;
    public final VEditText inputEt;
    public final VText limitTv;
    public final VText nameTv;
    public final VText requiredTv;
    public final VText tipsTv;
    public final VText validErrorTv;

    public UgcEditBinding(LinearLayout root, FrameLayout containerFL, VEditText inputEt, VText limitTv, VText nameTv, VText requiredTv, VText tipsTv, VText validErrorTv) {
        this.root = root;
        this.containerFL = containerFL;
        this.inputEt = inputEt;
        this.limitTv = limitTv;
        this.nameTv = nameTv;
        this.requiredTv = requiredTv;
        this.tipsTv = tipsTv;
        this.validErrorTv = validErrorTv;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static UgcEditBinding bind(View rootView) {
        // Each lookup is cast before its null check, so a view of another class under the id
        // throws ClassCastException instead of the missing-view error.
        FrameLayout containerFL = (FrameLayout) rootView.findViewById(R.id.containerFL);
        if (containerFL == null) throw missing(rootView, R.id.containerFL);
        VEditText inputEt = (VEditText) rootView.findViewById(R.id.inputEt);
        if (inputEt == null) throw missing(rootView, R.id.inputEt);
        VText limitTv = (VText) rootView.findViewById(R.id.limitTv);
        if (limitTv == null) throw missing(rootView, R.id.limitTv);
        VText nameTv = (VText) rootView.findViewById(R.id.nameTv);
        if (nameTv == null) throw missing(rootView, R.id.nameTv);
        VText requiredTv = (VText) rootView.findViewById(R.id.requiredTv);
        if (requiredTv == null) throw missing(rootView, R.id.requiredTv);
        VText tipsTv = (VText) rootView.findViewById(R.id.tipsTv);
        if (tipsTv == null) throw missing(rootView, R.id.tipsTv);
        VText validErrorTv = (VText) rootView.findViewById(R.id.validErrorTv);
        if (validErrorTv == null) throw missing(rootView, R.id.validErrorTv);
        // rootView must itself be a LinearLayout; any other root fails this cast after all lookups
        // pass.
        return new UgcEditBinding((LinearLayout) rootView, containerFL, inputEt, limitTv, nameTv, requiredTv, tipsTv, validErrorTv);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message carries the full package:type/entry name; getResourceName throws
        // NotFoundException for an id these resources lack.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
