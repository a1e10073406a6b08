/*
 * Mutable holder pairing a message with a delay and a timestamp.
 */
package app.core

class DelayedMessage(
    var msg: String = "",
    var delayMillis: Long = 0
) {
    var timestamp = 0L
}
