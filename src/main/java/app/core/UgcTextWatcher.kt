/*
 * Refreshes a UGC edit component's length counter and validation state after every text change.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import meow.world.hello.R
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCEditComponent

class UgcTextWatcher(val component: ChatBotUGCEditComponent) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        
        val component = this.component
        val text = s.toString()
        
        // Clearing the text sets the background to focus or default, drops any server audit result
        // and hides the error line.
        if (text.isEmpty()) {
            val status = if (component.binding.inputEt.isFocused)
                FocusState.FOCUS else FocusState.DEFAULT
            component.setBackgroundByStatus(status)
            component.serverValidStatus = AuditResult.NONE
            component.binding.validErrorTv.visibility = View.GONE
        }
        
        // With server validation on and a length of 1 to 9, the counter goes through SpanFormatter
        // with the count string and the common_color_ff3a3a colour. For example, 4 characters with
        // maxLength 50 give "4/50" with "4" passed as the span part. Other lengths show the plain
        // counter.
        if (component.enableServerValidation && text.length in 1..9) {
            val display = "${text.length}/${component.maxLength}"
            val format = SpanFormatter.format(
                display, 
                text.length.toString(), 
                component.resources.getColor(R.color.common_color_ff3a3a)
            )
            component.binding.limitTv.text = format
        } else {
            component.binding.limitTv.text = "${text.length}/${component.maxLength}"
        }
    }
}
