/*
 * Boolean callback that ignores its value, for callers that require a handler.
 */
package app.core

object NoOpBooleanHandler: (Boolean) -> Unit {
    override fun invoke(value: Boolean) {

    }

}
