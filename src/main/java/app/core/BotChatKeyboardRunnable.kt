package app.core

/** Lays the open keyboard panel out again, so the list moves up by the height the new row takes. */
class BotChatKeyboardRunnable(private val helper: KeyboardHelper, private val kind: Int) : Runnable {
    override fun run() {
        if (helper.keyboardState != 0) {
            helper.renderKeyboardState(helper.keyboardState, helper.keyboardHeight, false)
        }
    }
}
