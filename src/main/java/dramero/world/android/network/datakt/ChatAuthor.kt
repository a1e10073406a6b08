/*
 * Holds one chat author's profile as a data class whose properties all have defaults.
 */
package dramero.world.android.network.datakt

/**
 * Only job, playTags, levelEnabled and likedByMe accept null, and only playTags starts out null.
 */
data class ChatAuthor(
    var characterId: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var avatarSmall: String = "",
    var status: String = "",
    var characterStatus: String = "",
    var lastMessageTime: Long = 0,
    var age: Int = 0,
    var job: String? = "",
    var playTags: List<PlayTag>? = null,
    var description: String = "",
    var levelEnabled: Boolean? = false,
    var createdByMe: Boolean = false,
    var userId: Long = 0,
    var auditStatus: String = "",
    var likedByMe: Boolean? = false,
)
