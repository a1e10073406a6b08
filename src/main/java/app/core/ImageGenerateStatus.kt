package app.core

/**
 * State of the UGC avatar generation task; value is the server's task status ("processing",
 * "finished"). UNKNOWN: no task yet; FAILED: the task could not be started or read.
 */
enum class ImageGenerateStatus(val value: String) {
    UNKNOWN("unknown"),
    PROCESSING("processing"),
    FINISHED("finished"),
    FAILED("failed");

    companion object {
        @JvmStatic
        fun of(value: String?): ImageGenerateStatus = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
