package app.core

/**
 * A locked voice message is unlocked with the consume token it was paid with (see
 * ConsumeTokenCallback for pictures): the adapter's node action gets its scene, consume type,
 * that token and its position.
 */
class UnlockSceneCallback(
    val parent: ChatMessageAdapter,
    val item: ChatAudioMessage
) : (String) -> Unit {
    override fun invoke(consumeToken: String) {
        val callback = parent.onNodeAction ?: return
        callback.invoke(item.sceneToken, item.consumeType, "", consumeToken, parent.items.indexOf(item))
    }
}
