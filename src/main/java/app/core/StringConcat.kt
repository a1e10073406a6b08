package app.core

/**
 * Joins two pieces of text.
 */
object StringConcat {
    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second
}
