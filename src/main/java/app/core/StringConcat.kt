package app.core

/**
 * Joins two pieces of text.
 */
object StringConcat {
    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second

    /** A builder that starts with the given pieces, for more to be appended. */
    @JvmStatic
    fun of(vararg pieces: Any?): StringBuilder = StringBuilder().apply { pieces.forEach { append(it) } }
}
