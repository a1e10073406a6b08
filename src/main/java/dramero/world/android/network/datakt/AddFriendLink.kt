/*
 * Holds a single mutable token string that is null until set.
 */
package dramero.world.android.network.datakt

data class AddFriendLink(

  var token: String? = null
)
