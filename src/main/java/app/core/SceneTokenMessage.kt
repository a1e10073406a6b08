package app.core

/**
 * The user's side of the story chat: the option text that was chosen (description), whether it
 * was consumed, its scene and consume type and the token of the node it leads to (dateId).
 */
class SceneTokenMessage(
    var description: String = "",
    var consumed: Boolean = false,
    override var sceneToken: String = "",
    override var consumeType: String = "",
    var dateId: String = "",
) : ConsumeInfo()
