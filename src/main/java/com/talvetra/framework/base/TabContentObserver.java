package com.talvetra.framework.base;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.core.g42;

import meow.world.hello.R;

/**
 * Once the observed owner is destroyed, stops observing and clears the removing-fragment tag
 * on the activity's tab content view.
 */
class TabContentObserver implements LifecycleEventObserver {
    public BaseTabGroupActivity activity;

    @Override public final void onStateChanged(g42 source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.c().c(this);

            // The tab content view is looked up once and cached on the activity. If the layout has
            // no such view, no tag is cleared.
            if (activity.removingFragmentView == null) {
                activity.removingFragmentView = activity.findViewById(R.id.tabcontent);
            }
            View view = activity.removingFragmentView;
            if (view != null) {
                view.setTag(R.id.visible_removing_fragment_view_tag, null);
            }
        }
    }
}
