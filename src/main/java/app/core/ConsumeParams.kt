/*
 * Mutable consume settings that override ConsumeInfo's properties; disabled by default, with
 * actualConsumeType preset to "free".
 */
package app.core

class ConsumeParams(
    override var enabled: Boolean = false,
    override var sceneToken: String = "",
    override var consumeType: String = "",
    override var actualConsumeType: String = "free",
) : ConsumeInfo()
