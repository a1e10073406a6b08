/*
 * Pairs nullable Meta and PreDefineInfo values; neither has a default, so callers must pass both.
 */
package dramero.world.android.network.datakt

data class UgcPreDefineConfigEnvelop(
    var meta: Meta?,
    var data: PreDefineInfo?
)
