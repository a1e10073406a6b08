/*
 * Reports uncaught exceptions through an ExceptionReporter, then hands them on to the previously
 * installed handler, if there is one.
 */
package app.core;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final ExceptionReporter reporter;



    public CrashReportHandler(ExceptionReporter reporter, Thread.UncaughtExceptionHandler defaultHandler) {
        this.reporter = reporter;
        this.defaultHandler = defaultHandler;
    }



    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        try {
            this.reporter.report(th);
        } catch (Throwable unused) {
            // If reporting itself throws, an error is logged, and the finally block still forwards
            // the original exception even if logging fails.
            try {
                AdLog.error("AdMob exception reporter failed reporting the exception.");
            } finally {
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, th);
                }
            }
            // Returns so the default handler is not called a second time below.
            return;
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
