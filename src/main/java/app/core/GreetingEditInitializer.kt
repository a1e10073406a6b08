/*
 * Wraps the prompt screen's keyboard scroll adjustment for the greeting component as a no-argument
 * callback.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class GreetingEditInitializer(
    private val activity: UGCCreatePromptAct
) : () -> Unit {
    override fun invoke() {
        UGCCreatePromptAct.adjustScrollForKeyboard(activity, activity.binding.greetingCmp)
    }
}
