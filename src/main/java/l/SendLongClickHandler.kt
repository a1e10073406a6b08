package l

import app.core.ActionCallback
import app.core.ClickSound
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** Runs after each tap on send: the click sound. */
class SendLongClickHandler(private val act: NewBotChatAct, private val kind: Int) : ActionCallback {
    override fun call() {
        ClickSound.playClickSound(act)
    }
}
