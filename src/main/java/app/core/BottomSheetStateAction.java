/*
 * View action that passes its stored state to a bottom sheet behavior when performed.
 */
package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateAction implements ActionPerformer {
    public final BottomSheetBehavior behavior;
    public final int state;

    @Override
    public final boolean perform(View view, ActionPerformer.Arguments arguments) {
        this.behavior.B(this.state);
        // Reports the action as handled whatever state was passed.
        return true;
    }

    public BottomSheetStateAction(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }
}
