/*
 * Finds the loading spinner and the offline page under a root that must itself be an
 * MkProgressView. It then hands the finished binding back to that root through setBinding, so the
 * view can reach its own children.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import dramero.world.android.viewmodel.web.mk.MkProgressView;
import meow.world.hello.R;
import v.VProgressBar;

/** The views of the mk_progress_layout layout: the loading spinner and the offline page. */
public final class ProgressLayoutBinding implements BindingContract {
    public final MkProgressView view;
    public final VProgressBar progressBar;
    public final LinearLayout offlineView;

    public ProgressLayoutBinding(MkProgressView view, VProgressBar progressBar, LinearLayout offlineView) {
        this.view = view;
        this.progressBar = progressBar;
        this.offlineView = offlineView;
    }

    /**
     * The progress bar is looked up before the offline view, so when both are missing the
     * exception names only progressBar.
     */
    public static ProgressLayoutBinding bind(View root) {
        VProgressBar progressBar = (VProgressBar) ViewFinder.viewById(root, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.progressBar));
        }
        LinearLayout offlineView = (LinearLayout) ViewFinder.viewById(root, R.id.offlineView);
        if (offlineView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.offlineView));
        }
        // The root is cast only after both children were found, so a root of another type fails
        // with ClassCastException rather than the missing-view message.
        MkProgressView view = (MkProgressView) root;
        ProgressLayoutBinding binding = new ProgressLayoutBinding(view, progressBar, offlineView);
        // The view receives its binding before bind returns, so the caller gets a binding that is
        // already attached to its root.
        view.setBinding(binding);
        return binding;
    }

    public MkProgressView getRoot() {
        return view;
    }
}
