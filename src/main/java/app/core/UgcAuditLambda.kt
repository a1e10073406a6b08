/*
 * Only a result with auditPassed true yields PromptMode.PASS; a null result or any other value
 * yields REJECT. The prompt then goes to onGreetingValidated with that mode and true.
 */
package app.core

import dramero.world.android.network.datakt.AuditContentData
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class UgcAuditLambda(private val owner: UGCCreatePromptAct, private val prompt: String) : (AuditContentData?) -> Unit {
    override fun invoke(result: AuditContentData?) {
        // 根据审核结果选择状态
        val mode = if (result?.auditPassed == true) {
            PromptMode.PASS
        } else {
            PromptMode.REJECT
        }

        owner.onGreetingValidated(prompt, mode, true)
    }
}
