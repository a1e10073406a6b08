/*
 * Wraps one nullable Character field that defaults to null.
 */
package dramero.world.android.network.datakt

data class UgcCreateCharacterData(
    var character: Character? = null
)
