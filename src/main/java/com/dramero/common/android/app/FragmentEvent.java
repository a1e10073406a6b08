package com.dramero.common.android.app;

/**
 * A step of an ActFragment's lifecycle, as its lifecycleSubject publishes it.
 */
public enum FragmentEvent {
    ATTACH, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
