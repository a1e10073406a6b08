/*
 * Wraps FriendContents under the JSON key data, and is null when that key is absent.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendData (
    var data: FriendContents? = null
)
