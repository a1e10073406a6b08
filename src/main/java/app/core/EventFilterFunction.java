package app.core;

import com.dramero.common.android.app.ActivityEvent;

import rx.functions.Func1;

/**
 * Gives the step that ends a lifecycle step: CREATE ends at DESTROY, START at STOP, RESUME at
 * PAUSE, PAUSE at STOP, STOP and the rest at DESTROY.
 */
public final class EventFilterFunction implements Func1<ActivityEvent, ActivityEvent> {
    public static final EventFilterFunction instance = new EventFilterFunction();

    @Override
    public ActivityEvent call(ActivityEvent event) {
        if (event == ActivityEvent.START || event == ActivityEvent.PAUSE) {
            return ActivityEvent.STOP;
        }
        if (event == ActivityEvent.RESUME) {
            return ActivityEvent.PAUSE;
        }
        return ActivityEvent.DESTROY;
    }
}
