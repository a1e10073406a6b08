/*
 * Holds one chat message with a default for every field; both consume-type fields start as the
 * free constant.
 */
package dramero.world.android.network.datakt

data class ChatMessage(
    var id: Long = 0,
    var type: String = "text",
    var role: String = "",
    var payload: String = "",
    var createTime: Long = 0,
    var richText: Boolean = false,
    var consumeType: String = ChatMessageConsumeType.free,
    var actualConsumeType: String = ChatMessageConsumeType.free,
    var diamonds: Long = 0L,
    var refresh: Boolean = false,
    var toLoadingNew: Boolean = false,
    var mood: String? = "",
    var score: Int? = 0
) {
    // Only the leading fields are printed
    override fun toString(): String {
        // Equality still covers every constructor field, so two messages printing alike may
        // compare unequal.
        return "ChatMessage(id=$id, type='$type', role='$role', payload='$payload', createTime=$createTime)"
    }
}
