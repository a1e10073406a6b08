package app.core;

import com.dramero.common.android.rx.StackTraceSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

public final class RxUtils {
    public static <T> Subscriber<T> createEmptyObserver() {
        return Subscribers.empty();
    }

    // Keeps the first three frames of the current stack trace together with the callback.
    public static <T> StackTraceSubscriber<T> createWithCallerTrace(ActionCallback3<T> successCallback) {
        StackTraceElement[] frames = new Exception().getStackTrace();
        StackTraceElement[] tracePart = null;
        if (frames != null && frames.length > 2) {
            tracePart = new StackTraceElement[]{frames[0], frames[1], frames[2]};
        }
        return new StackTraceSubscriber<>(tracePart, successCallback);
    }

    // Runs the callback once on the computation scheduler after the given delay in milliseconds.
    public static Subscription scheduleDelayed(ActionCallback callback, long delayMs) {
        return Observable.timer(delayMs, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribe(tick -> callback.call());
    }

    public static Subscription scheduleNow(ActionCallback callback) {
        return scheduleDelayed(callback, 0);
    }
}
