/*
 * Carries one unread-feed count as a non-null Int that defaults to zero.
 */
package dramero.world.android.network.datakt

data class CommunityFeedCounterData(
    var feedsUnreadCount: Int = 0
)
