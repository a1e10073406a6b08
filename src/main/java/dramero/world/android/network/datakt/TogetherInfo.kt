/*
 * Groups an optional expiry time with optional lists of users and profile cards.
 */
package dramero.world.android.network.datakt

data class TogetherInfo(
    var expireTime: Long? = null,
    var togetherUsers: List<TogetherUser>? = null,
    var profileCards: List<ProfileCard>? = null
)
