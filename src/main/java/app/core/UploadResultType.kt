package app.core

/** Progress of the reference image that the UGC image page uploads (UpLoadImageView). */
enum class UploadResultType {
    UNKNOWN,
    START,
    CANCEL,
    ERROR,
    SUCCESS,
}
