/*
 * Holds an optional CreatorData under user, defaulting to null.
 */
package dramero.world.android.network.datakt

data class CommunityAuthorData(
    var user: CreatorData? = null
)
