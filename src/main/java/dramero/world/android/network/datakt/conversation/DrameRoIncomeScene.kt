/*
 * Holds a token, a description and an unread count, defaulting to empty strings and zero.
 */
package dramero.world.android.network.datakt.conversation

data class DrameRoIncomeScene(
    var token: String = "",
    var desc: String = "",
    var unread: Int = 0
)
