package app.core

import android.view.View
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCNameComponent

class NameFocusListener(
    private val component: ChatBotUGCNameComponent
) : View.OnFocusChangeListener {
    
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val state = when {
            // A server rejection outranks focus, so the invalid background stays while editing.
            component.serverValidStatus == PromptMode.REJECT -> FocusState.INVALID
            hasFocus -> FocusState.FOCUS
            else -> FocusState.DEFAULT
        }
        
        component.updateBackground(state)
        
        val currentText = component.binding.nameInput.text.toString().trim()
        
        if (hasFocus) {
            component.hasFocusListener?.invoke()
        }
        
        // Losing focus reports the trimmed text only when it changed since the last report.
        if (!hasFocus && component.lastValue != currentText) {
            component.loseFocusListener?.invoke(currentText)
            component.lastValue = currentText
        }
        
        if (!hasFocus) {
            component.setTextValue(currentText)
        }
    }
}
