package app.core

/**
 * Play timing of a story voice message: how long its playing animation runs (durationMillis),
 * when it started (startTimeMillis, 0 until shown) and how much of it is left to show
 * (renderTimeMillis, the whole duration until it starts).
 */
class VoicePlayTime(var durationMillis: Long = 0L) {
    var startTimeMillis: Long = 0L
    var renderTimeMillis: Long = durationMillis
}
