/*
 * Callback that, when invoked, has the prompt activity adjust its scrolling for the keyboard
 * around the long-description component.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class LongDescriptionOpener(private val activity: UGCCreatePromptAct) : () -> Unit {
    override fun invoke() {
        val longDescriptionCmp = activity.binding.longDescriptionCmp
        UGCCreatePromptAct.adjustScrollForKeyboard(activity, longDescriptionCmp)
    }
}
