/*
 * Reacts to focus on the prompt field: gaining focus logs an analytics event and opens the
 * keyboard, losing it sends the current text, or an empty string, to auditPrompt, and both update
 * the background.
 */
package app.core

import android.view.View
import v.VEditText
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct

class PromptInputFocusListener(activity: UgcCreateImageAct) : View.OnFocusChangeListener {

    private val activity = activity

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            AnalyticsTracker.trackEventByName(AppState.track, "e_ugc_image_prompt_input")
            activity.inputMethodManager.showSoftInput(activity.binding.editPrompt as VEditText, 0)
        } else {
            val p = (activity.binding.editPrompt as VEditText).text?.toString() ?: ""
            activity.auditPrompt(p)
        }
        activity.updatePromptBackground(hasFocus)
    }
}
