/*
 * Holds validation handlers in constructor order, without duplicates. Each validate call runs the
 * handler at the given index, logs its outcome and returns it. An index past the end returns
 * AuditState(-1, true, "").
 */
package app.core

class ValidationChain(vararg args: ValidationHandler) : ValidationHandler {
    private val handlers = ArrayList<ValidationHandler>()
    var currentStep = 0
    private val tag = "UGCPromptValidChain"

    init {
        args.forEach {
            // Duplicates are detected with equals, so a handler passed twice keeps only its first
            // position.
            if (!handlers.contains(it)) {
                handlers.add(it)
            }
        }
    }


    override fun validate(handler: ValidationHandler, index: Int): AuditState {
        if (index >= handlers.size) {
            return AuditState(-1, true, "")
        }
        // currentStep counts every call over the chain's lifetime and is never reset, so it can
        // differ from index.
        currentStep += 1
        val handler = handlers[index]
        // The chain passes itself as the handler argument, so the called handler can reach back
        // into the chain.
        val result = handler.validate(this, currentStep)
        ImageCodecUtils.logInfo(
            tag,
            "current valid step is: $index :${handler::class.java.canonicalName}--->result:${result.result}--->errorMsg:${result.errorMsg}"
        )
        return result
    }
}
