/*
 * Casts a value to a nullable Boolean. Null passes through and any other type throws.
 */
package app.core

object ToBooleanFunction : (Any?) -> Boolean? {
    override fun invoke(value: Any?): Boolean? {
        return value as Boolean?
    }
}
