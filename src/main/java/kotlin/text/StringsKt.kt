/*
 * One-line wrappers over Kotlin's standard text functions, covering substring cuts, containment,
 * prefix and suffix tests, equality, searching, padding, replacing and splitting. Most forward
 * their arguments unchanged, while a few fix one argument to a constant.
 */
@file:JvmMultifileClass
@file:JvmName("StringsKt")

package kotlin.text

/**
 * Returns the text before the last dot, or an empty string when there is no dot; for example,
 * "a.b.c" gives "a.b".
 */
public fun A(text: String): String = text.substringBeforeLast(".", "")

/**
 * Makes the same cut as A, but text without a dot comes back whole.
 */
public fun B(text: String): String = text.substringBeforeLast(".")

/**
 * The end index is always 8, so chars needs at least eight elements and startIndex must be at most
 * 8, or the call throws.
 */
@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
public fun a(chars: CharArray, startIndex: Int): String = chars.concatToString(startIndex, 8)

public fun b(text: CharSequence, char: Char): Boolean = text.contains(char)

public fun c(text: CharSequence, other: CharSequence): Boolean = text.contains(other)

public fun d(text: String): String = text.drop(1)

public fun e(text: CharSequence, char: Char): Boolean = text.endsWith(char)

public fun f(text: String, suffix: String): Boolean = text.endsWith(suffix)

/**
 * Compares ignoring case, and two nulls count as equal.
 */
public fun g(text: String?, other: String?): Boolean = text.equals(other, ignoreCase = true)

public fun h(text: String?, other: String?): Boolean = text.equals(other, ignoreCase = false)

// A set bit 2 in defaultMask makes the search start at index 0
public fun i(text: CharSequence, char: Char, startIndex: Int, defaultMask: Int): Int =
        text.indexOf(char, if ((defaultMask and 2) != 0) 0 else startIndex)

public fun j(text: CharSequence, string: String): Int = text.indexOf(string)

public fun k(text: CharSequence, string: String): Int = text.lastIndexOf(string)

/**
 * Pads on the left with zeros up to length; for example, "7" with 3 becomes "007", and longer text
 * is unchanged.
 */
public fun l(text: String, length: Int): String = text.padStart(length, '0')

/**
 * Tests whether length characters from thisOffset match the start of "Infinity", ignoring case. A
 * range that runs past either string gives false.
 */
public fun m(text: String, thisOffset: Int, length: Int): Boolean =
        text.regionMatches(thisOffset, "Infinity", 0, length, ignoreCase = true)

public fun n(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)

public fun o(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

public fun p(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)

// A set bit 4 in defaultMask makes the split unlimited
public fun q(text: CharSequence, delimiters: Array<String>, limit: Int, defaultMask: Int): List<String> =
        text.split(*delimiters, limit = if ((defaultMask and 4) != 0) 0 else limit)

public fun r(text: CharSequence, char: Char): Boolean = text.startsWith(char)

public fun s(text: String, prefix: String): Boolean = text.startsWith(prefix)

/**
 * Returns the text after the first delimiter, or an empty string if it is absent; for example,
 * "k=v=w" with "=" gives "v=w".
 */
public fun t(text: String, delimiter: String): String = text.substringAfter(delimiter, "")

public fun u(text: String): String = text.substringAfter('$')

public fun v(text: String, delimiter: String): String = text.substringAfter(delimiter)

public fun w(text: String): String = text.substringAfterLast('.', "")

public fun x(text: String, delimiter: Char): String = text.substringAfterLast(delimiter)

public fun y(text: String, delimiter: Char): String = text.substringBefore(delimiter)

public fun z(text: String, delimiter: String): String = text.substringBefore(delimiter)
