/*
 * Holds a scene's avatar, its delayed messages, a lock flag and consume details. actualConsumeType
 * always starts as free, whatever consumeType is passed, and updatedAt starts at 0.
 */
package app.core

class SceneMessage(avatarUrl: String = "", msgs: MutableList<DelayedMessage> = mutableListOf(), locked: Boolean = false, sceneToken: String = "", consumeType: String = ""): ConsumeInfo() {
    var updatedAt: Long = 0L
    var avatarUrl: String = avatarUrl
    var msgs: MutableList<DelayedMessage> = msgs
    var locked: Boolean = locked
    override var actualConsumeType: String = "free"
    override var sceneToken: String = sceneToken
    override var consumeType: String = consumeType
}
