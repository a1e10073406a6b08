/*
 * Observer that forwards each item to a callback and, on error, wraps the failure with a stack
 * trace captured elsewhere before posting it through the main-thread poster. Backpressure errors
 * get two nested MissingBackpressureThrowable wrappers, while any other error gets one plain
 * Throwable. Completion is ignored.
 */
package com.dramero.common.android.rx;

import app.core.ActionCallback3;
import app.core.MainThreadPoster;
import app.core.PostedTask;

import rx.Observer;
import rx.exceptions.MissingBackpressureException;

public final class StackTraceSubscriber<T> implements Observer<T> {
  public StackTraceElement[] stackTrace;
  public ActionCallback3<T> callback;

  public StackTraceSubscriber(StackTraceElement[] stackTrace, ActionCallback3<T> callback) {
    this.stackTrace=stackTrace;
    this.callback=callback;
  }

  @Override public final void onCompleted() {
  }

  @Override public final void onError(Throwable e) {
    if (e instanceof MissingBackpressureException) {
      if (stackTrace != null) {
        stackTrace[0].toString();
      }
      // The inner wrapper carries the captured trace and becomes the cause of the outer one, which
      // keeps the original error's trace; the original exception itself is not chained.
      Throwable backPressureThrowable = new MissingBackpressureThrowable();
      if (stackTrace != null) backPressureThrowable.setStackTrace(stackTrace);
      Throwable exception = new MissingBackpressureThrowable();
      exception.initCause(backPressureThrowable);
      exception.setStackTrace(e.getStackTrace());
      e = exception;
    } else {
      Throwable throwable = new Throwable(e);
      if (stackTrace != null) throwable.setStackTrace(stackTrace);
      e = throwable;
    }
    // Hand the wrapped error over to be delivered from the poster
    MainThreadPoster.post(new PostedTask(this, e, 1));
  }

  @Override public final void onNext(T t) {
    // With a null callback, items are silently dropped.
    if (callback != null) {
      callback.call(t);
    }
  }

}
