package com.dramero.common.android.app;

/**
 * A step of a dialog fragment's lifecycle, as its lifecycleEvents stream publishes it.
 */
public enum LifecycleEvent {
    VIEW_CREATED, RESUMED, PAUSED, DISMISSED
}
