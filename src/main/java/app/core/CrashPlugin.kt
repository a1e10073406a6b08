package app.core

/**
 * Log kit plugin that adds crash reports to the uploaded logs.
 */
class CrashPlugin : LogPlugin()
