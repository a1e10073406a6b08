/*
 * Handles nickname input for the UGC prompt screen. When the activity's feature flag is on, names
 * of zero to two characters are accepted at once with PromptMode.NONE, and longer names go through
 * auditContent with result and failure handlers. When the flag is off, the value is stored in the
 * draft's nickname, if a draft exists, and validateAndPublish runs.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class UgcNicknameInput(val act: UGCCreatePromptAct) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (UGCCreatePromptAct.getFeatureFlag(this.act)) {
            // Empty and short names take the same accepted path without an audit.
            if (value.length == 0) {
                this.act.onNameValidated(value, PromptMode.NONE, true)
            } else if (value.length <= 2) {
                this.act.onNameValidated(value, PromptMode.NONE, true)
            } else {
                this.act.viewModel.auditContent(this.act, value, UgcAuditResultHandler(this.act, value), PromptFailCallback(this.act, value))
            }
        } else {
            val ugcPrompt = this.act.viewModel.draftData
            if (ugcPrompt != null) {
                ugcPrompt.nickname = value
            }
            // This runs even when draftData is null, in which case the nickname is not stored.
            UGCCreatePromptAct.validateAndPublish(this.act)
        }
    }
}
