package app.core;

import com.dramero.common.android.app.ActivityEvent;

import rx.Observable;
import rx.Subscriber;

/**
 * Subscribes to the source that the factory makes and ends that subscription when the lifecycle
 * stream reaches DESTROY.
 */
public final class LifecycleBoundSource<T> implements Observable.OnSubscribe<T> {
    private final ValueFactory<Observable<T>> source;
    private final Observable<?> lifecycle;

    public LifecycleBoundSource(ValueFactory<Observable<T>> source, Observable<?> lifecycle) {
        this.source = source;
        this.lifecycle = lifecycle;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        source.get().takeUntil(lifecycle.filter(event -> event == ActivityEvent.DESTROY)).unsafeSubscribe(subscriber);
    }
}
