package app.core

/**
 * Log kit plugin that tags every log with the app's name.
 */
class AppNamePlugin(@JvmField val appName: String) : LogPlugin()
