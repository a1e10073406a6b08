/*
 * Holds one consumption record: expiry, count, duration and the ConsumeInfo fields, with
 * actualConsumeType defaulting to "free".
 */
package app.core

class ConsumeRecord(
        var expireTime: Long = 0,
        var count: Int = 0,
        override var sceneToken: String = "",
        override var consumeType: String = "",
        override var actualConsumeType: String = "free",
        var duration: Long = 0L
) : ConsumeInfo()
