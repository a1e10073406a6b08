package app.core

/**
 * A voice message of the story chat: the speaker's avatar, the audio's url and duration, whether
 * it was consumed before (then it shows played at once), its scene and consume data and its play
 * timing.
 */
class ChatAudioMessage(
    var avatarUrl: String = "",
    var url: String = "",
    var duration: Int? = null,
    consumed: Boolean = false,
    override var sceneToken: String = "",
    override var consumeType: String = "",
    var timing: VoicePlayTime = VoicePlayTime(),
    override var actualConsumeType: String = "free",
    var diamonds: Long = 0,
) : ConsumeInfo() {
    /** Set once the playing animation has run out. */
    var ended: Boolean = consumed

    /** Set when the next scene was asked for after this message. */
    var isPlayed: Boolean = consumed
}

