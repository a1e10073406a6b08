/*
 * Turns app bar offset changes into expanded and collapsed flags on the shared state object, which
 * must be a ScrollStateHolder.
 */
package app.core;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.a {
    public final OffsetCallback state;

    public AppBarOffsetListener(OffsetCallback state) {
        this.state = state;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int verticalOffset) {
        ScrollStateHolder holder = (ScrollStateHolder) state;
        holder.expanded = verticalOffset >= 0;
        // With a scroll range of 200, offset 0 gives expanded true and collapsed false, offset
        // -200 gives expanded false and collapsed true, and offset -100 makes both false.
        holder.collapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
    }
}
