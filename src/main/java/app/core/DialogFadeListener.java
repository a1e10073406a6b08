/*
 * One LayoutParams object is changed in place on every frame and written back to the window, so
 * the caller's params end at the last frame's values. The animator must produce Float values.
 */
package app.core;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.view.WindowManager;

import com.dramero.common.android.app.Act;

/**
 * Fades a dialog's window in: alpha follows the animation and the dim grows to its saved amount.
 */
public final class DialogFadeListener implements ValueAnimator.AnimatorUpdateListener {
    private final Act act;
    private final Dialog dialog;
    private final float dim;
    private final WindowManager.LayoutParams params;

    public DialogFadeListener(Act act, Dialog dialog, float dim, WindowManager.LayoutParams params) {
        this.act = act;
        this.dialog = dialog;
        this.dim = dim;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animation is cancelled once the activity is inactive, the dialog has closed or it
        // has no window, so later frames never touch a missing window.
        if (!act.isActive() || !dialog.isShowing() || dialog.getWindow() == null) {
            animation.cancel();
            return;
        }
        // With an animated value of 0.5 and a saved dim of 0.6, alpha becomes 0.5 and dimAmount
        // becomes 0.3.
        float fraction = (Float) animation.getAnimatedValue();
        params.alpha = fraction;
        params.dimAmount = dim * fraction;
        dialog.getWindow().setAttributes(params);
    }
}
