/*
 * Holds a user id with a timestamp and match flags; clicked may be null.
 */
package dramero.world.android.network.data

data class ChatRequestUser(
    val userId: String,
    var timeStamp: Long,
    var clicked: Boolean? = false,
    var matched: Boolean
)
