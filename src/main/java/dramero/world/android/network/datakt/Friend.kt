/*
 * One friend entry read by Moshi; absent fields stay null, except the three status strings, which
 * default to pending, enableInvite and enableJoin.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Friend(
    var userId: String? = null,
    var otherUserId: String? = null,
    var name: String? = null,
    var avatar: String? = null,
    var status: String = "pending",
    var inviteStatus: String = "enableInvite",
    var joinStatus: String = "enableJoin",
    var canInviteAfter: Long? = null,
)
