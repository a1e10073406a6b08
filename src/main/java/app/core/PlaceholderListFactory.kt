/*
 * Lazy initializer that builds a new mutable list of four default GenerateTaskInfo entries on each
 * call.
 */
package app.core

import dramero.world.android.network.datakt.GenerateTaskInfo

object PlaceholderListFactory : Function0<MutableList<GenerateTaskInfo>> {
    override fun invoke(): MutableList<GenerateTaskInfo> = mutableListOf(
        GenerateTaskInfo(), GenerateTaskInfo(), GenerateTaskInfo(), GenerateTaskInfo()
    )
}
