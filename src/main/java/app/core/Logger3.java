/*
 * Logging contract with a method for each kind of entry. Most of the methods take a tag, a scope
 * and a message, and several also accept varargs arguments for the message.
 */
package app.core;

public interface Logger3 {
    public void logInfo(String tag, String scope, String msg, Object... args);

    /**
     * Takes only a message, with no tag or scope.
     */
    public void logTrace(String msg);

    public void logError(String scope);

    public void logWarn(String tag, String scope, String msg, Object... args);

    public void logFatal(String tag, String scope, String msg);

    public void logEvent(String tag, String scope, String msg, Object... args);

    public void logVerbose(String tag, String scope, String msg);

    public void logDebug(String tag, String scope, String msg);

    public void logDebugPair(String tag, String msg);

    public void logNotice(String tag, String scope, String msg, Object... args);
}
