package app.core

import kotlin.jvm.internal.Intrinsics

/**
 * number is appended in decimal form, e.g. ("id", 7, "x") gives "id7x".
 */
fun concatWithNumber(prefix: String, number: Int, suffix: String): String = prefix + number + suffix

fun concatFive(first: String, second: String, third: String, fourth: String, fifth: String): String = first + second + third + fourth + fifth

fun <T> iteratorOf(iterable: Iterable<T>?, tag: String, transform: ((T) -> Any?)?, label: String): Iterator<T> {
    // The null checks report the parameter names passed in by the caller
    Intrinsics.checkNotNullParameter(iterable, tag)
    Intrinsics.checkNotNullParameter(transform, label)
    // Both checks have passed by here, so iterable is non-null.
    return iterable!!.iterator()
}
