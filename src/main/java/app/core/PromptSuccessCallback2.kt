/*
 * Maps an audit reply to a prompt mode and reports it with the content id to onIntroValidated.
 * auditPassed true gives PASS; false, null or a null reply gives REJECT.
 */
package app.core

import dramero.world.android.network.datakt.AuditContentData
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class PromptSuccessCallback2 internal constructor(private val activity: UGCCreatePromptAct, private val contentId: String) :
    (Any?) -> Unit {
	override fun invoke(any: Any?) {
		val data = any as AuditContentData?
		val mode = if (data?.auditPassed == true) PromptMode.PASS else PromptMode.REJECT
		activity.onIntroValidated(contentId, mode, true)
	}
}
