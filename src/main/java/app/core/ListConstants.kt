/*
 * Holds a single compile-time constant, which is inlined into its Kotlin callers.
 */
package app.core

object ListConstants {
    const val defaultValue = 0
}
