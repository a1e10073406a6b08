/*
 * Static helpers for bounds checks, exception rethrowing, byte swapping, long-to-int clamping and
 * opening content streams; none of them shares state.
 */
package app.core

import android.content.Context
import android.net.Uri
import java.io.InputStream

/**
 * Range checks, byte order and stream helpers that the buffers and decoders use. The internals
 * that shared this class stand in CommonUtilsInternals.
 */
class CommonUtils {
    companion object {
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // OR of two longs is negative when either is negative; the subtraction avoids
            // overflowing offset + byteCount. Example: size 10, offset 8, byteCount 3 throws.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + byteCount
                )
            }
        }

        @JvmStatic
        fun rethrowAsRuntime(ex: Throwable): RuntimeException {
            // Errors and RuntimeExceptions are rethrown unchanged, and only checked ones are
            // wrapped; the return type lets callers write throw rethrowAsRuntime(e).
            throwIfUnchecked(ex)
            throw RuntimeException(ex)
        }

        @JvmStatic
        fun throwIfUnchecked(throwable: Throwable) {
            when (throwable) {
                is Error -> throw throwable
                is RuntimeException -> throw throwable
            }
        }

        @JvmStatic
        fun reverseIntBytes(value: Int): Int {
            // Infix operators evaluate left to right, so each term groups as written; 0x11223344
            // becomes 0x44332211.
            return value and 0xFF shl 24 or
                    (value and -0x1000000 ushr 24) or
                    (value and 0xFF0000 ushr 8) or
                    (value and 0xFF00 shl 8)
        }

        @JvmStatic
        fun clampToInt(value: Long): Int {
            return when {
                // Saturates rather than wrapping: 3_000_000_000L gives Int.MAX_VALUE, where
                // toInt() would go negative.
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> value.toInt()
            }
        }

        @JvmStatic
        fun openInputStream2(context: Context, uri: Uri): InputStream? {
            return try {
                // Any exception is printed and turned into null, so callers must handle null.
                context.contentResolver.openInputStream(uri)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
