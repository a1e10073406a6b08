/*
 * Wraps either a channel value or a Failed marker in one inline holder. Closed is the Failed
 * subtype that carries an optional cause, and getOrThrow unwraps a raw holder.
 */
package app.core

@JvmInline
value class ChannelResult<out T> @PublishedApi internal constructor(
    @PublishedApi internal val holder: Any?
) {
    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed @PublishedApi internal constructor(@JvmField val cause: Throwable?) : Failed() {
        override fun toString(): String = "Closed($cause)"
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0 through Kotlin's nullable hashCode.
         */
        override fun hashCode(): Int = cause.hashCode()
    }

    override fun toString(): String = when (holder) {
        is Closed -> holder.toString() // 'Closed(cause)'
        else -> "Value($holder)"
    }

    companion object {
        // 预分配的 Failed 单例，所有 `<E>` 共用
        val FAILED = Failed()

        @Suppress("UNCHECKED_CAST")
        fun <T> getOrThrow(value: Any?):T{
            // Any holder that is not Failed is returned as the value without a checked cast,
            // including null.
            if (value !is Failed) return value as T
            if (value is Closed) {
                // A Closed with no cause falls through to the generic error below, as does a plain
                // Failed.
                value.cause?.let { throw it }
            }
            error("Trying to call 'getOrThrow' on a failed channel result: $value")
        }
    }
}
