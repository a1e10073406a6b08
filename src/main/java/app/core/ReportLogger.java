/*
 * Logging contract with error, info and warning levels, each taking a LogContext, plus a setter
 * for the tag.
 */
package app.core;

public interface ReportLogger {

    void logError(LogContext logContext, String str, Throwable th);

    void logInfo(LogContext logContext, String str);

    void logWarning(LogContext logContext, String str);

    void setTag(String str);
}
