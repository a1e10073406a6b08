/*
 * Holds a score and a level as integers, both starting at zero.
 */
package dramero.world.android.network.datakt

data class  Intimacy(var score:Int =0,var level:Int = 0)
