package app.core

import android.view.inputmethod.InputMethodManager
import v.VEditText

class ShowKeyboardTask(val host: NicknameFragment) : ActionCallback {
    // Scheduled on the computation scheduler; focus and keyboard belong to the main thread.
    override fun call() = this.host.act.runOnUiThread {
        // Focus comes first, because showSoftInput only works on a view that has focus.
        this.host.requestEditFocus()
        val binding = this.host.binding
        (this.host.act
            .getSystemService("input_method") as InputMethodManager).showSoftInput(
            binding.nicknameEdit as VEditText,
            0,
        )
    }
}
