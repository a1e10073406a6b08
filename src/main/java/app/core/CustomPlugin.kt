package app.core

/**
 * Log kit plugin for the logs of the custom handler with this key.
 */
class CustomPlugin(@JvmField val key: String) : LogPlugin()
