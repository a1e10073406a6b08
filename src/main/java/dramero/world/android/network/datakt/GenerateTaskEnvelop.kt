/*
 * Pairs nullable meta with nullable task data; either may be absent.
 */
package dramero.world.android.network.datakt

data class GenerateTaskEnvelop(
    var meta: Meta? = null,
    var data: GenerateTaskData? = null
)
