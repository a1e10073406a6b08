/*
 * Holds a named boolean flag, with data-class equality and copy.
 */
package app.core

data class GateKeeper(
    val name: String,
    val value: Boolean
)
