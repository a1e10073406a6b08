package app.core

/**
 * Outcome of one validation run of the UGC prompt form. code 0 means a field is incomplete, 1 that
 * it lacks a passed audit; errorMsg names the field.
 */
data class AuditState(
    val code: Int,
    val result: Boolean,
    val errorMsg: String,
) {
    /** The fields under the names that the submit handler reads. */
    val passed: Boolean get() = result
    val type: Int get() = code
    val label: String get() = errorMsg
}
