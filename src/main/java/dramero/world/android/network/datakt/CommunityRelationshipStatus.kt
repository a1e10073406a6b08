/*
 * Five relationship states, each paired in value with its lowercase string.
 */
package dramero.world.android.network.datakt

@Suppress("unused", "PropertyName", "EnumEntryName")
enum class CommunityRelationshipStatus(var value: String) {
    ME("me"),
    FOLLOW("follow"),
    DEFAULT("default"),
    UNFOLLOW("unfollow"),
    BLOCK("block")
}
