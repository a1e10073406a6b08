/*
 * Holds one chat conversation's state in a mutable data class, with timestamps, message links,
 * read markers and status next to locally cached fields such as hasMsg, localBotheringTime and
 * localDraft.
 */
package dramero.world.android.network.datakt

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Each time is
 * held as both a String and a Long, and nothing here keeps the two copies in step.
 */
data class Conversation(
    var id: String = "",
    var createdTime: String = "",
    var createdTimeC:Long=0,
    var latestTime: String = "",
    var latestTimeC:Long=0,
    var updatedTime: String = "",
    var updatedTimeC:Long=0,
    var messages: IdListAndLinks? = null,
    var unreadMessages: Int = 0,
    var read: Boolean = false,
    var isMatch: Boolean = true,
    var readUntil: String = "",
    var otherReadUntil: String = "",
    var clearedUntil: String = "",
    var status: ConversationStatus = ConversationStatus.unknown_,
    var hasMsg: Boolean = false, // 有没有本地数据
    var localBotheringTime: Long = 0, // 本地缓存-不再被打扰的时间戳
    var notified: Boolean = false,
    var latestMessageId: String = "",
    var latestReadMessageId: String = "",
    var chatSecurityTipsShown: Boolean? = null,
    var isChatFoulWordsTipsShow: Boolean = true,
    var latestShowFoulWordsTipsMessageId: String = "",
    var localDraft: String = ""
)
