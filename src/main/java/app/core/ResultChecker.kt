package app.core

/** Tells a successful request result from a failed one. */
object ResultChecker {
    @JvmStatic
    fun isSuccess(result: Result<*>?): Boolean = result != null && result.isSuccess
}
