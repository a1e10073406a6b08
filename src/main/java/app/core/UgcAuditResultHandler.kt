/*
 * Maps an audit response to PASS only when auditPassed is true, and to REJECT for false, null or a
 * missing response. It then reports the result with content to onNameValidated.
 */
package app.core

import dramero.world.android.network.datakt.AuditContentData
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class UgcAuditResultHandler(
    private val prompt: UGCCreatePromptAct,
    private val content: String,
) : Function1<AuditContentData?, Unit> {
    @Override
    override fun invoke(data: AuditContentData?) {
        val result = if (data?.auditPassed == true) AuditResult.PASS else AuditResult.REJECT
        prompt.onNameValidated(content, result, true)
    }
}
