package app.core

/**
 * The result check that the app's callbacks use, and a string helper. The SDK helpers that shared
 * this file stand in MiscHelpersInternals.kt.
 */
object MiscHelpers {
    @JvmStatic
    fun appendPair(builder: StringBuilder, first: Int, second: String): String =
        builder.append(first).append(second).toString()

    @JvmStatic
    fun isResultSuccess(result: Result<Any?>): Boolean = result.isSuccess
}
