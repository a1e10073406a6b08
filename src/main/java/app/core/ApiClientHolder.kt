package app.core

/**
 * Holds the app's one PushManager.
 */
object ApiClientHolder {
    @JvmField
    val instance = PushManager()
}
