/*
 * Takes a consume token and passes it to the parent adapter's node action, if one is set, together
 * with the item's scene token, its consume type, an empty string and its position.
 */
package app.core

class ConsumeTokenCallback(
    val parent: ChatMessageAdapter,
    val item: CharacterCardItem
) : (String) -> Unit {
    override fun invoke(consumeToken: String) {
        val callback = this.parent.onNodeAction
        if (callback != null) {
            val sceneToken = this.item.sceneToken
            val consumeType = this.item.consumeType
            val emptyString = ""
            // indexOf returns -1 if the item is no longer in the parent's list.
            val position = this.parent.items.indexOf(this.item)
            callback.invoke(sceneToken, consumeType, emptyString, consumeToken, position)
        }
    }
}
