/*
 * Pairs nullable Meta and Character fields, both null by default.
 */
package dramero.world.android.network.datakt

data class UgcCreateCharacterEnvelop(
    var meta: Meta? = null,
    var data: Character? = null
)
