package app.core

import android.view.View
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCEditComponent

/**
 * Focus changes of a ChatBotUGCEditComponent's input: the background follows focus unless the
 * audit rejected the text; losing focus reports the trimmed text once per change.
 */
class InputFocusListener(private val component: ChatBotUGCEditComponent) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        component.setBackgroundByStatus(
            when {
                component.serverValidStatus == AuditResult.REJECT -> FocusState.INVALID
                hasFocus -> FocusState.FOCUS
                else -> FocusState.DEFAULT
            }
        )
        if (hasFocus) {
            component.hasFocusListener?.invoke()
            return
        }
        val text = component.getTextValue()
        if (component.textValue != text) {
            component.loseFocusListener?.invoke(text)
            component.textValue = text
        }
    }
}
