/*
 * Carries a message and a next value alongside the overridden scene token and consume type.
 */
package app.core

class ConsumeRequest(
    @JvmField var message: String = "",
    override var sceneToken: String = "",
    override var consumeType: String = "",
    @JvmField var next: String = ""
) : ConsumeInfo()
