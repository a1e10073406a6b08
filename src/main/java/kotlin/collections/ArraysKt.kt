/*
 * Thin wrappers over standard array helpers: they copy ranges with copyInto, fill arrays with -1
 * or a shared channel sentinel, and join elements into text. In b, f and g, a set bit in
 * defaultMask swaps in the standard default, and when that bit is clear, a null prefix or postfix
 * throws a NullPointerException. In g, a mask of 1 gives the ", " separator and a mask of 6
 * empties both prefix and postfix. f never passes a separator, so it always stays ", ".
 */
@file:JvmMultifileClass
@file:JvmName("ArraysKt")

package kotlin.collections

import app.core.ChannelSentinels

/**
 * Copies source from startIndex up to but not including endIndex to the front of destination, then
 * returns destination. For example, startIndex 2 and endIndex 5 write three bytes at indices 0 to
 * 2.
 */
public fun a(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int): ByteArray =
        source.copyInto(destination, 0, startIndex, endIndex)

// Every bit set in defaultMask replaces the matching argument with its default value
public fun b(
        source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int, defaultMask: Int
): Array<Any?> =
        source.copyInto(
                destination,
                if ((defaultMask and 2) != 0) 0 else destinationOffset,
                if ((defaultMask and 4) != 0) 0 else startIndex,
                if ((defaultMask and 8) != 0) source.size else endIndex
        )

/**
 * Fills from fromIndex up to but not including toIndex with ChannelSentinels.EMPTY_MARKER, and
 * leaves the other slots as they are.
 */
public fun c(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    array.fill(ChannelSentinels.EMPTY_MARKER, fromIndex, toIndex)
}

public fun d(array: IntArray) {
    array.fill(-1)
}

/**
 * Unlike c, this fills the whole array with the marker.
 */
public fun e(array: Array<Any?>) {
    array.fill(ChannelSentinels.EMPTY_MARKER)
}

// Every bit set in defaultMask replaces the matching argument with its default value
public fun f(
        array: Array<Any?>, buffer: Appendable, prefix: CharSequence?, postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?, defaultMask: Int
): Appendable =
        array.joinTo(
                buffer,
                prefix = if ((defaultMask and 4) != 0) "" else prefix!!,
                postfix = if ((defaultMask and 8) != 0) "" else postfix!!,
                transform = if ((defaultMask and 64) != 0) null else transform
        )

// Every bit set in defaultMask replaces the matching argument with its default value
public fun g(
        array: Array<Any?>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?, defaultMask: Int
): String =
        array.joinToString(
                if ((defaultMask and 1) != 0) ", " else separator!!,
                if ((defaultMask and 2) != 0) "" else prefix!!,
                if ((defaultMask and 4) != 0) "" else postfix!!,
                transform = if ((defaultMask and 32) != 0) null else transform
        )
