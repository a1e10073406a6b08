package app.core

import java.util.concurrent.CancellationException

/**
 * Coroutine channel internals (inlined) that shared the class JsonFlattener with the JS bridge's
 * parameter flattening: the channel types they use exist nowhere, and nothing in the app calls them.
 */
object JsonFlattenerInternals : ErrorMapper {

    @PublishedApi
    @JvmStatic
    internal fun cancelConsumed(channel: ConsumableChannel, cause: Throwable?) {
        // A non-cancellation cause is wrapped so the channel always receives a
        // CancellationException carrying the original error. A null cause cancels with null.
        val exception = cause?.let {
            it as? CancellationException
                ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
        }
        channel.cancel(exception)
    }

    override fun handle(value: Any?) {
        (value as ValueWrapper).execute()
    }

    @JvmField
    val sharedValue = SharedValue(0)
}
