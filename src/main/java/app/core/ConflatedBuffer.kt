/*
 * Keeps at most one pending element, guarded by a single lock. An offer hands the element straight
 * to a waiting receiver when the slot is empty; otherwise it overwrites the slot and reports the
 * displaced element to onUndeliveredElement. pollValue takes the element and clears the slot, and
 * onCancel clears it the same way.
 */
package app.core

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.internal.UndeliveredElementException

class ConflatedBuffer<E>(onUndeliveredElement: ((E) -> Unit)?) :
    BufferBase<E>(onUndeliveredElement) {
    val lock: ReentrantLock = ReentrantLock()

    /**
     * EMPTY_MARKER means nothing is buffered; any other value is the one pending element.
     */
    var value: Any? = EMPTY_MARKER

    override fun describeBuffer(): String {
        lock.withLock {
            return "(value=" + value + ")"
        }
    }

    // result is OFFER_SUCCESS_MARKER, the receiver's offer result or a ClosedToken
    override fun offerValue(element: E): Any? {
        var token: ReceiveToken<E>? = null // will be non-null if received a token
        lock.withLock {
            val closedToken = closedForSend()
            if (closedToken != null) return closedToken
            // Receivers are only searched while nothing is buffered; a filled slot is simply
            // overwritten below.
            if (value === EMPTY_MARKER) {
                // try to find a receiver, looping until one accepts the element or none is left
                do {
                    val rcvToken = takeReceiver() ?: break // break when nothing there
                    if (rcvToken is ClosedToken<*>) return rcvToken
                    // A null from tryResume makes the loop move on to the next receiver.
                    if (rcvToken.tryResume(element) != null) {
                        token = rcvToken // retrieved the receive token (not offerResult yet)
                        return@withLock // break out of withLock{}
                    }
                } while (true)
            }
            if (token == null) {
                // No receive token was found, put value to buffer
                val previous: Any? = value
                var previousUndeliveredElementException: UndeliveredElementException? = null
                // An element being replaced was never delivered, so it is reported before it is
                // lost.
                if (previous !== EMPTY_MARKER) {
                    previousUndeliveredElementException =
                        onUndeliveredElement?.let { ErrorReporter.callUndelivered(it, previous, null) }
                }
                value = element
                // The throw comes after the new element is stored, so an error from the callback
                // never loses the new element.
                if (previousUndeliveredElementException != null) {
                    throw previousUndeliveredElementException
                }
                return OFFER_SUCCESS_MARKER
            }
        }
        // completeResume and offerResult run after the lock is released; token is non-null here
        // because only the receiver branch leaves withLock without returning.
        val finalToken: ReceiveToken<E>? = token
        val token1: ReceiveToken<E> = finalToken!!
        token1.completeResume(element)
        return token1.offerResult()
    }

    override fun addReceiver(receiver: Receiver<in E>): Boolean {
        lock.withLock {
            return super.addReceiver(receiver)
        }
    }

    override val isEmptyImpl: Boolean
        get() = lock.withLock { value === EMPTY_MARKER }

    /**
     * Never full: a new offer replaces the buffered element instead of waiting.
     */
    override val isFullImpl: Boolean
        get() = false

    override fun isClosedForSend(): Boolean {
        return false
    }

    override fun isClosedForReceive(): Boolean {
        return false
    }

    override fun onCancel(closed: Boolean) {
        var undeliveredElementException: UndeliveredElementException? = null
        lock.withLock {
            val current = value
            if (current !== EMPTY_MARKER)
                undeliveredElementException =
                    onUndeliveredElement?.let { ErrorReporter.callUndelivered(it, current, null) }
            value = EMPTY_MARKER
        }
        super.onCancel(closed)
        // The callback's error is thrown only after the slot is cleared and super.onCancel has
        // run.
        if (undeliveredElementException != null) {
            throw undeliveredElementException
        }
    }

    override fun pollValue(): Any? {
        lock.withLock {
            val result = value
            if (result === EMPTY_MARKER) {
                // With no element, a closed token from closedForSend tells the caller the channel
                // is closed; otherwise the poll just fails.
                return closedForSend() ?: POLL_FAILED_MARKER
            }
            value = EMPTY_MARKER
            return result
        }
    }
}
