/*
 * When invoked, calls UGCCreatePromptAct.adjustScrollForKeyboard with the activity and its intro
 * component view.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class IntroComponentAction internal constructor(private val activity: UGCCreatePromptAct) : () -> Unit {

	override fun invoke() {
		UGCCreatePromptAct.adjustScrollForKeyboard(activity, activity.binding.introCmp)
	}
}
