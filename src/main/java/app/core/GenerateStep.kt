package app.core

/** Step of an avatar generation task, from its status on the server ("processing", "finished", "failed"). */
enum class GenerateStep(val value: String) {
    UNKNOWN(""),
    PROCESSING("processing"),
    FINISHED("finished"),
    FAILED("failed"),
}
