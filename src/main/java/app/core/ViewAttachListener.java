/*
 * Forwards each attach of a view to the owner's onAttached with the stored config and the value
 * 10. Detaching does nothing.
 */
package app.core;

import android.view.View;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final Availability owner;
    public final ViewConfig config;

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.owner.onAttached(view, this.config, 10);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    public ViewAttachListener(Availability owner, ViewConfig config) {
        this.owner = owner;
        this.config = config;
    }
}
