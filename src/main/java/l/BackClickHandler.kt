package l

import android.view.View
import app.core.ActionCallback3
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** The top bar's back button leaves the chat. */
class BackClickHandler(private val act: NewBotChatAct, private val kind: Int) : ActionCallback3<View> {
    override fun call(view: View) {
        act.finish()
    }
}
