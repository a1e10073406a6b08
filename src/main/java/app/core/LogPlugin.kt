package app.core

/**
 * A plugin of the log kit; this one adds the app's own log lines.
 */
open class LogPlugin
