package app.core

import java.util.Arrays

/**
 * pos must lie in 0 until length, or get throws.
 */
inline fun CharSequence.applyToChar(pos: Int, block: (Char) -> Any?): Any? {
    return block(get(pos))
}

/**
 * Formats [format] with the first [count] entries of [args]; [expression] names the call in the
 * error message if the result is null.
 */
fun formatArgs(args: Array<Any?>, count: Int, format: String, expression: String): String {
    // copyOf keeps the first count arguments: 3 args with count 2 formats two of them. A count
    // above the size pads with nulls, and a negative count throws.
    val result: String? = String.format(format, *Arrays.copyOf(args, count))
    return result ?: throw NullPointerException("$expression must not be null")
}
