package app.core

import rx.functions.Action1

/**
 * The error handler of a stream whose errors are only reported.
 */
object ErrorConsumer : Action1<Throwable> {
    override fun call(t: Throwable) = ErrorReporter.report(t)
}
