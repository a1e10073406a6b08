package app.core

import android.view.View
import v.VEditText
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCJobComponent

class UgcJobFocusListener(
    val component: ChatBotUGCJobComponent
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val value = ChatBotUGCJobComponent.Companion.DEFAULT_VALUE
        component.updateBackground(
            when {
                // A server rejection outranks focus, so the invalid background shows even while
                // focused.
                component.serverValidStatus == PromptMode.REJECT -> FocusState.INVALID
                hasFocus -> FocusState.FOCUS
                else -> FocusState.DEFAULT
            }
        )
        if (hasFocus) {
            component.hasFocusListener?.invoke()
        }
        val text = (component.binding.editText as VEditText).text.toString().trim()
        // Only a changed trimmed text is reported on focus loss; storing it stops repeat reports.
        if (!hasFocus && component.text != text) {
            component.loseFocusListener?.invoke(text)
            component.text = text
        }
        if (!hasFocus) {
            component.setTextValue(text)
        }
    }
}
