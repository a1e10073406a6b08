/*
 * Runs the prompt screen's validate-and-publish step when invoked.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class UgcCreatePromptClose(val prompt: UGCCreatePromptAct) : () -> Unit {
    override fun invoke() {
        UGCCreatePromptAct.validateAndPublish(prompt)
    }
}
