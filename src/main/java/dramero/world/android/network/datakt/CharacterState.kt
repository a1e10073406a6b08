/*
 * Holds a single flag recording whether a character was reported; it defaults to false.
 */
package dramero.world.android.network.datakt

data class CharacterState (
        var reported: Boolean = false
)
