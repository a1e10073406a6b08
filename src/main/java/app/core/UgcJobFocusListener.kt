/*
 * Focus listener for a job text field that updates its background, fires focus callbacks, and on
 * focus loss commits the trimmed text.
 */
package app.core

import android.view.View
import v.VEditText
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCJobComponent

class UgcJobFocusListener(
    val component: ChatBotUGCJobComponent
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        component.updateBackground(
            when {
                // A server rejection overrides focus, so a rejected field shows INVALID even while
                // focused.
                component.serverValidStatus == AuditResult.REJECT -> FocusState.INVALID
                hasFocus -> FocusState.FOCUS
                else -> FocusState.DEFAULT
            }
        )
        if (hasFocus) {
            component.hasFocusListener?.invoke()
        }
        val text = (component.binding.jobEt as VEditText).text.toString().trim()
        // Fires only when trimmed text differs from the stored text; e.g. "dev " against stored
        // "dev" fires nothing.
        if (!hasFocus && component.text != text) {
            component.loseFocusListener?.invoke(text)
            component.text = text
        }
        // setTextValue runs on every focus loss, even when the text is unchanged.
        if (!hasFocus) {
            component.setTextValue(text)
        }
    }
}
