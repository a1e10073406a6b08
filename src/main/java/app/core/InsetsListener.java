/*
 * Applies window insets to a view after the adjuster recomputes the top inset. When the computed
 * top differs, insets rebuilt with only the top changed are applied; otherwise the originals are
 * applied.
 */
package app.core;

import android.view.View;

public final class InsetsListener implements InsetsDispatcher {
    public final InsetsAdjuster adjuster;

    public InsetsListener(InsetsAdjuster adjuster) {
        super();
        this.adjuster = adjuster;
    }

    @Override
    public final InsetsCompat dispatch(View view, InsetsCompat windowInsets) {
        int top = windowInsets.getTop();
        int top2 = this.adjuster.computeTopInset(windowInsets);

        if (top != top2) {
            windowInsets = windowInsets.replaceInsets(windowInsets.getLeft(), top2, windowInsets.getRight(), windowInsets.getBottom());
        }

        return InsetsViewHelper.applyInsets(view, windowInsets);
    }
}
