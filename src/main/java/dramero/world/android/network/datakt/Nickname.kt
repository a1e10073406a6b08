/*
 * Holds an id and nickname, each defaulting to an empty string.
 */
package dramero.world.android.network.datakt

data class Nickname(
    var id: String = "",
    var nickname: String = ""
)
