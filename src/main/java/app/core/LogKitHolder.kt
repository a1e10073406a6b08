package app.core

/**
 * The log kit's collaborators, set by the application.
 */
object LogKitHolder {
    @JvmField
    var delegate: LogKitDelegate? = null
    @JvmField
    var listener: Any? = null
    @JvmField
    var interceptor: Any? = null
}
