package app.core

/**
 * Process-wide flag: while set, the cached Flutter engine is kept on low memory.
 */
object ActivityFlags {
    @JvmField
    var flag = false
}
