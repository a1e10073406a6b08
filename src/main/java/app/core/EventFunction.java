package app.core;

import com.dramero.common.android.app.ActivityEvent;

import rx.functions.Func1;

/**
 * Reads a lifecycle event as its step: Created counts as CREATE.
 */
public final class EventFunction implements Func1<Object, ActivityEvent> {
    public static final EventFunction instance = new EventFunction();

    @Override
    public ActivityEvent call(Object event) {
        return event instanceof ActivityEvent.Created ? ActivityEvent.CREATE : (ActivityEvent) event;
    }
}
