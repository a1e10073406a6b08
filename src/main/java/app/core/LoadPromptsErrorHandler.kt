/*
 * Logs one fixed message for any prompt-loading failure and ignores the throwable.
 */
package app.core

object LoadPromptsErrorHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        ImageCodecUtils.logInfo("UserCardDialog", "load prompts is failed")
    }
}
