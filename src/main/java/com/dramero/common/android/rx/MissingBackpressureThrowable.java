/*
 * Throwable with an empty message that StackTraceSubscriber uses to carry stack traces for
 * backpressure failures.
 */
package com.dramero.common.android.rx;

class MissingBackpressureThrowable extends Throwable {
  public MissingBackpressureThrowable() {
    super("");
  }
}
