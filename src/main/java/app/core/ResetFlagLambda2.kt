/*
 * Function object that sets the given FlagHolder's value to false when invoked.
 */
package app.core

class ResetFlagLambda2(val holder: FlagHolder) : () -> Unit {
    override fun invoke() {
        holder.value = false
    }
}
