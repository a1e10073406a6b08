/*
 * Declares a receiver with three callbacks: each value, an error, and completion.
 */
package app.core;

public interface Observer<T> {
    void onError(Throwable th);

    void onComplete();

    void onNext(T t);
}
