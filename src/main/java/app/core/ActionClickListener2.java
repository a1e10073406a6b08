/*
 * Turns a click into a check on the panel. When the panel is enabled, a null delegate throws
 * NullPointerException; otherwise the click has no effect.
 */
package app.core;

import android.view.View;

import java.util.Objects;

public final class ActionClickListener2 implements View.OnClickListener {
    public final ActionPanel panel;

    public ActionClickListener2(ActionPanel actionPanel) {
        super();
        this.panel = actionPanel;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        ActionPanel actionPanel = this.panel;
        if(actionPanel.enabled) {
            Objects.requireNonNull(actionPanel.delegate);
        }
    }
}
