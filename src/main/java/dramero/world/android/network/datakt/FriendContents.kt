/*
 * Groups both friend lists and an add-friend link; any part missing from the JSON stays null.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendContents (
    var friends: List<Friend>? = null,
    var togetherFriends: List<Friend>? = null,
    var addFriendLink: AddFriendLink? = null
)
