/*
 * Holds the views of a date theater's input panel, found by id under a PlotInputView root. bind
 * looks up each required child in turn and builds the binding only when every lookup finds a view.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.theater.PlotInputView;
import v.VEditText;
import v.VText;

/** Views of R.layout.plot_input_view: a choice of a date's theater. */
public final class PlotInputBinding implements BindingContract {
    public final PlotInputView root;
    public final VText descText;
    public final VEditText inputText;

    public PlotInputBinding(PlotInputView root, VText descText, VEditText inputText) {
        this.root = root;
        this.descText = descText;
        this.inputText = inputText;
    }

    public static PlotInputBinding bind(View view) {
        int id;
        VText descText; VEditText inputText;
        // id is assigned before each lookup, so when one returns null it still holds that view's
        // id. For example, a missing inputText makes the exception name R.id.inputText. The &&
        // chain stops at the first null.
        if ((descText = (VText) ViewFinder.findChildViewById(view, id = R.id.descText)) != null
                && (inputText = (VEditText) ViewFinder.findChildViewById(view, id = R.id.inputText)) != null) {
            // Casting view to PlotInputView throws ClassCastException if bind gets a root of
            // another type.
            return new PlotInputBinding((PlotInputView) view, descText, inputText);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
