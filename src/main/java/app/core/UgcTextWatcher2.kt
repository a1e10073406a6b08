/*
 * Watches the UGC job text field and updates the character counter after every edit. When the
 * field becomes empty, it also resets the background to match the field's focus, clears the server
 * audit status and hides the validation error.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCJobComponent

class UgcTextWatcher2(
    private val component: ChatBotUGCJobComponent,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable skips all updates, including the counter.
        val text = s?.toString() ?: return
        if (text.isEmpty()) {
            component.updateBackground(if (component.binding.jobEt.isFocused) FocusState.FOCUS else FocusState.DEFAULT)
            component.serverValidStatus = AuditResult.NONE
            component.binding.validErrorTv.visibility = View.GONE
        }
        component.binding.limitTv.text = "${text.length}/${component.maxLength}"
    }
}
