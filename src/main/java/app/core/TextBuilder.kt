package app.core

/**
 * A StringBuilder started from a first piece; null pieces append as "null".
 */
object TextBuilder {
    @JvmStatic
    fun of(first: String?): StringBuilder = StringBuilder().append(first)
}
