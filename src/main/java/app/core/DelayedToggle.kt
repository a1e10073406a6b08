/*
 * When run, sets the fragment's chat enabled flag to the opposite of on.
 */
package app.core

class DelayedToggle(owner: ChatBotFragment, on: Boolean) : Runnable {

    val owner: ChatBotFragment
    val on: Boolean

    init {
        this.owner = owner
        this.on = on
    }

    override fun run() {
        val fragment = owner
        val on = this.on
        AppState.chatRepo().setEnabled(fragment.chatId, !on)
    }
}
