/*
 * Holds ChatScene items, a next flag, an author and an Int quota, all non-null with defaults.
 */
package dramero.world.android.network.datakt

data class ChatHistoryScene(
	var next: Boolean = false,
	var author: ChatAuthor = ChatAuthor(),
	var dataList: List<ChatScene> = arrayListOf(),
	var remainingSceneRewardAdQuota: Int = 0
)
