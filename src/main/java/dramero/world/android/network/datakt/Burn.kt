/*
 * Holds a single burn flag, false unless set otherwise.
 */
package dramero.world.android.network.datakt

data class Burn(
    var burn: Boolean = false,
)
