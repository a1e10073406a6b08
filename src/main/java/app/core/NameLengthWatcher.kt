/*
 * Updates a name field's length counter after each edit and, when the field is emptied, resets its
 * background, audit status and error text.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import meow.world.hello.R
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCNameComponent

class NameLengthWatcher(
    val component: ChatBotUGCNameComponent
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            val name: String = s.toString()
            val length: Int = name.length
            // An emptied field drops any earlier audit result and hides its error; the background
            // depends on whether the input still has focus.
            if (length == 0) {
                component.updateBackground(if (component.binding.nameEt.isFocused) FocusState.FOCUS else FocusState.DEFAULT)
                component.serverValidStatus = AuditResult.NONE
                component.binding.validErrorTv.visibility = View.GONE
            }
            when (name.length) {
                in 1..2 -> {
                    val nameFormat: String = "${name.length}/${component.maxLength}"
                    val builder = SpanFormatter.format(
                            nameFormat,
                            name.length.toString(),
                            component.resources.getColor(R.color.common_color_ff3a3a)
                        );
                    component.binding.limitTv.text = builder
                }

                else -> component.binding.limitTv.text = "${name.length}/${component.maxLength}"
            }
        }
    }

}
