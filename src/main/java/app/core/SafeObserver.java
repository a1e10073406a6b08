/*
 * Wraps a continuation so that each onNext, onError and onComplete call goes through a
 * SerializedObserver built around the same subscriber, not to the subscriber directly.
 */
package app.core;

public final class SafeObserver<T> extends CancellableContinuation<T> {
    public final SerializedObserver downstream;

    public SafeObserver(final CancellableContinuation<? super T> subscriber) {
        super(subscriber, true);
        this.downstream = new SerializedObserver<>(subscriber);
    }

    public SafeObserver(final CancellableContinuation<? super T> subscriber, final boolean b) {
        // Passes false to the superclass where the one-argument constructor passes true.
        super(subscriber, false);
        this.downstream = new SerializedObserver<>(subscriber);
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(final Throwable t) {
        this.downstream.onError(t);
    }

    @Override
    public final void onNext(final T t) {
        this.downstream.onNext(t);
    }
}
