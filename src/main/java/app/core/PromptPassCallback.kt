package app.core

import dramero.world.android.network.datakt.AuditContentData
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

/** The job's audit answer: only auditPassed true passes; a null answer is a REJECT. */
class PromptPassCallback(private val act: UGCCreatePromptAct, private val job: String) : (AuditContentData?) -> Unit {
    override fun invoke(data: AuditContentData?) {
        act.onJobValidated(job, if (data?.auditPassed == true) AuditResult.PASS else AuditResult.REJECT)
    }
}
