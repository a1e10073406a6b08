/*
 * Bundles an author, an optional next scene and the remaining scene ad quota.
 */
package dramero.world.android.network.datakt

data class NextSceneData(
    var author: ChatAuthor = ChatAuthor(),
    var nextScene: ChatScene? = null,
    var remainingSceneRewardAdQuota: Int = 0,
)
