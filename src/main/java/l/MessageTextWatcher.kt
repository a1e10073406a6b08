/*
 * Watches the message bar's text and pushes only changes in whether it holds non-blank text to the
 * view model's input state.
 */
package l

import android.text.Editable
import android.text.TextWatcher
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** Tells the view model whether the message bar holds text to send. */
class MessageTextWatcher(private val act: NewBotChatAct) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val hasText = !s.isNullOrBlank()
        // Compared first, so typing more letters into a bar that already has text does not publish
        // the same value again.
        if (act.viewModel.inputState.value != hasText) {
            act.viewModel.inputState.m(hasText)
        }
    }
}
