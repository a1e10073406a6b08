/*
 * A zero-argument function that sets the given PlotNode's flag to false.
 */
package app.core

class ResetFlagLambda(private val parent: PlotNode) : () -> Unit {
    override fun invoke() { parent.flag = false }
}
