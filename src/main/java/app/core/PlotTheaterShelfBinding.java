/*
 * Holds the views of the plot shelf, the list of a character's dates, under a PlotTheaterShelfView
 * root. bind finds closeButton, plotRecycler and shelf in that order and builds the binding only
 * when all three exist.
 */
package app.core;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import meow.world.hello.R;

import dramero.world.android.viewmodel.botchat.plotshelf.PlotTheaterShelfView;

/** Views of R.layout.layout_plot_theater_shelf: the list of a character's dates. */
public final class PlotTheaterShelfBinding implements BindingContract {
    public final PlotTheaterShelfView root;
    public final View closeButton;
    public final RecyclerView plotRecycler;
    public final View shelf;

    public PlotTheaterShelfBinding(PlotTheaterShelfView root, View closeButton, RecyclerView plotRecycler, View shelf) {
        this.root = root;
        this.closeButton = closeButton;
        this.plotRecycler = plotRecycler;
        this.shelf = shelf;
    }

    public static PlotTheaterShelfBinding bind(View view) {
        int id;
        View closeButton; RecyclerView plotRecycler; View shelf;
        // id takes each view's id just before its lookup, so after a null it still names the
        // missing view. If plotRecycler is absent, the message names plotRecycler and shelf is
        // never looked up.
        if ((closeButton = (View) ViewFinder.findChildViewById(view, id = R.id.closeButton)) != null
                && (plotRecycler = (RecyclerView) ViewFinder.findChildViewById(view, id = R.id.plotRecycler)) != null
                && (shelf = (View) ViewFinder.findChildViewById(view, id = R.id.shelf)) != null) {
            // Casting view to PlotTheaterShelfView throws ClassCastException when bind is given a
            // view of another type.
            return new PlotTheaterShelfBinding((PlotTheaterShelfView) view, closeButton, plotRecycler, shelf);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // which child the layout lacks.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
