/*
 * Keeps the name field's background, focus callbacks and stored text in step as focus moves on or
 * off the component's name input.
 */
package app.core

import android.view.View
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCNameComponent

class NameFocusListener(
    private val component: ChatBotUGCNameComponent
) : View.OnFocusChangeListener {
    
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // A server rejection takes priority over focus, so a rejected name keeps the invalid
        // background even while the field is focused.
        val state = when {
            component.serverValidStatus == AuditResult.REJECT -> FocusState.INVALID
            hasFocus -> FocusState.FOCUS
            else -> FocusState.DEFAULT
        }
        
        component.updateBackground(state)
        
        val currentText = component.binding.nameEt.text.toString().trim()
        
        if (hasFocus) {
            component.hasFocusListener?.invoke()
        }
        
        // loseFocusListener fires only when the trimmed text differs from the stored textValue, so
        // leaving the field unchanged reports nothing.
        if (!hasFocus && component.textValue != currentText) {
            component.loseFocusListener?.invoke(currentText)
            component.textValue = currentText
        }
        
        // This runs on every loss of focus and writes the trimmed text back even when it did not
        // change.
        if (!hasFocus) {
            component.setTextValue(currentText)
        }
    }
}
