/*
 * Returns true when the text is neither null nor of length zero.
 */
package app.core

object StringUtils {
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
