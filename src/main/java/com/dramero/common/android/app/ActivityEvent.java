/*
 * Lifecycle steps as shared constant instances. Since equals is not overridden, two events match
 * only when they are the same object. Created is a subclass that carries the saved-state Bundle,
 * so a subscriber can pick it out with instanceof and read savedInstanceState.
 */
package com.dramero.common.android.app;

import android.os.Bundle;

/**
 * A step of an Act's lifecycle, as its lifecycleEvents stream publishes it. Created carries the
 * saved state and comes just before CREATE.
 */
public class ActivityEvent {
    public static final ActivityEvent CREATE = new ActivityEvent("CREATE");
    public static final ActivityEvent START = new ActivityEvent("START");
    public static final ActivityEvent RESUME = new ActivityEvent("RESUME");
    public static final ActivityEvent PAUSE = new ActivityEvent("PAUSE");
    public static final ActivityEvent STOP = new ActivityEvent("STOP");
    public static final ActivityEvent SAVE_INSTANCE_STATE = new ActivityEvent("SAVE_INSTANCE_STATE");
    public static final ActivityEvent DESTROY = new ActivityEvent("DESTROY");

    public final String name;

    /**
     * Package-private, so code outside this package cannot add new steps.
     */
    ActivityEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class Created extends ActivityEvent {
        public final Bundle savedInstanceState;

        public Created(Bundle savedInstanceState) {
            // Each Created is a new instance under the name CREATED, never one of the shared
            // constants.
            super("CREATED");
            this.savedInstanceState = savedInstanceState;
        }
    }
}
