package app.core;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A stream that its owner feeds: emit() hands a value to every current subscriber, complete()
 * ends the stream.
 */
public final class ApiClient<T> extends Observable<T> {
    private final PublishSubject<T> subject;

    private ApiClient(final PublishSubject<T> subject) {
        super(subscriber -> subject.unsafeSubscribe(subscriber));
        this.subject = subject;
    }

    public static <T> ApiClient<T> create() {
        return new ApiClient<>(PublishSubject.<T>create());
    }

    public void emit(T value) {
        subject.onNext(value);
    }

    public void dispatch(T value) {
        emit(value);
    }

    public void complete() {
        subject.onCompleted();
    }

    /** Whether complete() has ended the stream. */
    public boolean isCompleted() {
        return subject.hasCompleted();
    }
}
