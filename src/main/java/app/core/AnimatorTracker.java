/*
 * Keeps a list of ValueAnimators, each paired with an int array, and clears runningAnimator when
 * that exact animator ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker {
    public final ArrayList<AnimatorEntry> animators = new ArrayList<>();
    public AnimatorEntry activeEntry = null;
    public ValueAnimator runningAnimator = null;
    
    public final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            // The identity check stops the end of some other tracked animator from clearing the
            // one that is running.
            if (runningAnimator == animator) {
                runningAnimator = null;
            }
        }
    };

    /**
     * Only appends to the list and never replaces an entry; every tracked animator gets the one
     * shared listener.
     */
    public void track(int[] iArr, ValueAnimator valueAnimator) {
        AnimatorEntry animatorEntry = new AnimatorEntry(iArr, valueAnimator);
        valueAnimator.addListener(animatorListener);
        animators.add(animatorEntry);
    }

    public static final class AnimatorEntry {
        public final ValueAnimator animator;
        public final int[] values;

        public AnimatorEntry(int[] iArr, ValueAnimator valueAnimator) {
            values = iArr;
            animator = valueAnimator;
        }
    }
}
