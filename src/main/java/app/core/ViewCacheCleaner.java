/*
 * Attach listener that, on the view's first attach, unregisters itself and has ViewCompatHelper's
 * cleaner clean that view; detaching does nothing.
 */
package app.core;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCacheCleaner implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, ViewCompatValue> weakHashMap = ViewCompatHelper.viewStates;
        ViewCompatHelper.cleaner.clean(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
