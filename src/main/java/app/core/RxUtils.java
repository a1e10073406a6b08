package app.core;

import com.dramero.common.android.rx.StackTraceSubscriber;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public final class RxUtils {
    public static <T> CancellableContinuation<T> createEmptyObserver() {
        Observer observer = new Observer<T>() {
            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(Throwable e) {
            }

            @Override
            public final void onNext(T o) {
            }
        };
        return (CancellableContinuation<T>) new PushSubscription(observer);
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
        TimeUnit unit = TimeUnit.MILLISECONDS;
        final Scheduler2 scheduler = Schedulers.computation();
        DelayedSubscribe delaySubscribe = new DelayedSubscribe(delayMs, scheduler);
        Observable source = Observable.create(delaySubscribe);
        ActionWrapper op = new ActionWrapper(callback);
        Operators.Factory factory = null;
        Observable result;
        if (source.getClass() == ScalarObservable.class) {
            ScalarObservable emitOp = (ScalarObservable) source;
            result = Observable.create(new ScalarProducer(emitOp, op));
        } else {
            Observable mapOp = source.lift(op);
            if (mapOp.getClass() != ScalarObservable.class) {
                result = mapOp.map(factory.instance);
            } else {
                ScalarObservable obs = (ScalarObservable) mapOp;
                IdentityFunction convertOp = IdentityFunction.INSTANCE;
                result = Observable.create(new ScalarProducer(obs, convertOp));
            }
        }
        Actions.EmptyAction emptyAction = Actions.EMPTY;
        ActionCallback3 errorAction = ErrorHandlers.ERROR_NOT_IMPLEMENTED;
        return result.subscribe(new ActionSubscriber<>(emptyAction, errorAction, emptyAction));
    }

    public static Subscription scheduleNow(ActionCallback callback) {
        return scheduleDelayed(callback, 0);
    }
}
