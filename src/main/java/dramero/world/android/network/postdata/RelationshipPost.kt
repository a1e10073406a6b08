/*
 * Relationship record with empty-string and empty-list defaults; only the channel id may be null.
 */
package dramero.world.android.network.postdata

data class RelationshipPost(
    var state: String = "",
    var status: MutableList<String> = mutableListOf(),
    var createdTime: String = "",
    var sparkChatChannelId: String? = null
)
