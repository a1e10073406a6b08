package app.core

/** What the UGC prompt form's avatar field shows (ChatBotUGCImageComponent). */
enum class ImageState {
    LOADING,
    CHOOSE,
    COMPLETE,
    FAILED,
}
