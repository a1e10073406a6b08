/*
 * When invoked, adjusts UGCCreatePromptAct scrolling for the keyboard around its job component.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class UGCJobBinder(val activity: UGCCreatePromptAct) : () -> Unit {
    override fun invoke() {
        UGCCreatePromptAct.adjustScrollForKeyboard(activity, activity.binding.jobCmp)
    }
}
