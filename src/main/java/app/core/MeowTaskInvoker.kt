/*
 * A zero-argument function that calls the callback with the stored MeowTask and index.
 */
package app.core

import dramero.world.android.network.datakt.MeowTask

class MeowTaskInvoker(
    private val callback: (MeowTask, Int) -> Unit,
    private val meowTask: MeowTask,
    private val index : Int
) : () -> Unit {
    override fun invoke() = callback(meowTask, index)
}
