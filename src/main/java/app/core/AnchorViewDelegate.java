/*
 * Holds a fixed set of values for one anchored view, all taken once by the constructor, and
 * reports availability by asking the view model again on every call.
 */
package app.core;

import android.view.View;

public final class AnchorViewDelegate extends AbstractViewHolder {
    public final int anchorId;
    public final View anchorView;
    public final boolean enabled;
    /**
     * The constructor does not set this, so it stays null until code outside this class assigns
     * it.
     */
    public HostView host;
    public final ViewOptions options;
    public final MessageWrapper viewModel;
    public final boolean visible;

    public AnchorViewDelegate(ViewHolderContext context, View anchorView, MessageWrapper viewModel, ViewDescriptor descriptor, int anchorId, boolean enabled, boolean visible, ViewOptions options) {
        super(context);
        this.anchorView = anchorView;
        this.viewModel = viewModel;
        this.anchorId = anchorId;
        this.enabled = enabled;
        this.visible = visible;
        this.options = options;
    }

    public final boolean isAvailable() {
        return viewModel.getAvailability() != null && ((Availability) viewModel.getAvailability()).isAvailable();
    }
}
