package app.core

/**
 * The app's log of swallowed errors.
 */
object AppLog {
    @JvmField
    val instance = this
}
