/*
 * Wraps the theater layout's root and the six children under aside_view, conversationText,
 * conversation_view, input_root, plot_back and rootLayout. inflate always goes through bind, which
 * looks the six up in that order and throws naming the first one that is absent.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import meow.world.hello.R;

import v.VText;

/** Views of R.layout.frag_ppt_theater: a date's theater of pictures, lines and choices (ChoicePresenter). */
public final class FragPptTheaterBinding implements BindingContract {
    public final FrameLayout root;
    public final VText asideView;
    public final VText conversationText;
    public final View conversationView;
    public final View inputRoot;
    public final View plotBack;
    public final View rootLayout;

    public FragPptTheaterBinding(FrameLayout root, VText asideView, VText conversationText, View conversationView, View inputRoot, View plotBack, View rootLayout) {
        this.root = root;
        this.asideView = asideView;
        this.conversationText = conversationText;
        this.conversationView = conversationView;
        this.inputRoot = inputRoot;
        this.plotBack = plotBack;
        this.rootLayout = rootLayout;
    }

    /**
     * There is no overload without a parent. Pass null with attachToParent false to get a detached
     * view, because true calls addView on parent.
     */
    public static FragPptTheaterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_ppt_theater, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragPptTheaterBinding bind(View view) {
        // id is left unassigned, because the first lookup always runs and sets it, so every path
        // to the throw has given it a value.
        int id;
        VText asideView; VText conversationText; View conversationView; View inputRoot; View plotBack; View rootLayout;
        // The two VText lookups are cast inside the test, so a view of another type under those
        // ids throws ClassCastException rather than the missing-view exception. The && chain stops
        // at the first null and id keeps that view's id.
        if ((asideView = (VText) ViewFinder.findChildViewById(view, id = R.id.aside_view)) != null
                && (conversationText = (VText) ViewFinder.findChildViewById(view, id = R.id.conversationText)) != null
                && (conversationView = (View) ViewFinder.findChildViewById(view, id = R.id.conversation_view)) != null
                && (inputRoot = (View) ViewFinder.findChildViewById(view, id = R.id.input_root)) != null
                && (plotBack = (View) ViewFinder.findChildViewById(view, id = R.id.plot_back)) != null
                && (rootLayout = (View) ViewFinder.findChildViewById(view, id = R.id.rootLayout)) != null) {
            return new FragPptTheaterBinding((FrameLayout) view, asideView, conversationText, conversationView, inputRoot, plotBack, rootLayout);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
