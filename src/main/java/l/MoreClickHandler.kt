package l

import android.view.View
import app.core.ActionCallback3
import app.core.ViewHelper
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct

/** The top bar's more button asks whether to reset the chat. */
class MoreClickHandler(private val act: NewBotChatAct, private val kind: Int) : ActionCallback3<View> {
    override fun call(view: View) {
        act.resetListPosition()
        ViewHelper.setVisible(act.binding.resetConfirmView.root, true)
    }
}
