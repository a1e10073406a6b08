/*
 * Holds the tag picker's clear and confirm buttons, count text and tag list as final fields. bind
 * looks each id up directly on the root in field order and stops at the first absent one; the root
 * itself is cast to ChooseTagsView.
 */
package app.core;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import dramero.world.android.viewmodel.ugc.prompt.widget.ChooseTagsView;
import meow.world.hello.R;
import v.VText;

/** Views of the tag picker (ChooseTagsView), included in act_ugc_create_prompt. */
public final class ChooseTagsBinding implements BindingContract {
    public final ChooseTagsView root;
    public final VText clearBtn;
    public final VText confirmBtn;
    public final VText countTv;
    public final RecyclerView tagsRv;

    public ChooseTagsBinding(ChooseTagsView root, VText clearBtn, VText confirmBtn, VText countTv, RecyclerView tagsRv) {
        this.root = root;
        this.clearBtn = clearBtn;
        this.confirmBtn = confirmBtn;
        this.countTv = countTv;
        this.tagsRv = tagsRv;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static ChooseTagsBinding bind(View rootView) {
        // The cast runs before the null check; casting null succeeds, so an absent view reaches
        // the check rather than throwing ClassCastException.
        VText clearBtn = (VText) rootView.findViewById(R.id.clearBtn);
        if (clearBtn == null) throw missing(rootView, R.id.clearBtn);
        VText confirmBtn = (VText) rootView.findViewById(R.id.confirmBtn);
        if (confirmBtn == null) throw missing(rootView, R.id.confirmBtn);
        VText countTv = (VText) rootView.findViewById(R.id.countTv);
        if (countTv == null) throw missing(rootView, R.id.countTv);
        RecyclerView tagsRv = (RecyclerView) rootView.findViewById(R.id.tagsRv);
        if (tagsRv == null) throw missing(rootView, R.id.tagsRv);
        return new ChooseTagsBinding((ChooseTagsView) rootView, clearBtn, confirmBtn, countTv, tagsRv);
    }

    /**
     * Returns the exception rather than throwing it, so each call site reads throw missing(...)
     * and the compiler sees that path end.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
