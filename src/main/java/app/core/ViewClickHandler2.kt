/*
 * Routes a click to one of three handlers by kind. Any kind other than 0 or 1 opens the UGC image
 * component's avatar crop dialog.
 */
package app.core

import android.view.View
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemAudioView
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCImageComponent

class ViewClickHandler2(val target: Any, val kind: Int) : ActionCallback3<Any> {
    override fun call(o: Any) {
        when (kind) {
            0 -> each0(target as BotChatAct, o as View)
            1 -> each1(target as ChatLeftItemAudioView, o as View)
            else -> each2(target as ChatBotUGCImageComponent, o as View)
        }
    }

    private fun each0(b: BotChatAct, view: View) {
        // A null author value counts as not created by the user, so the report entry stays in the
        // menu.
        val reportAction = ChatBotReportAction(b)
        val resetAction = ResetEntranceClickLambda(b)
        // The report entry is hidden for bots the user created.
        val reportOption = if (b.viewModel.author.value?.createdByMe == true) null else reportAction
        ChatDialogs.showMoreMenu(b, resetAction, reportOption)
    }

    private fun each1(b: ChatLeftItemAudioView, view: View) {
        // Plays the click sound first, then invokes the user card callback, which may be unset.
        ClickSound.playClickSound(view)
        b.userCardCallback?.invoke()
    }

    private fun each2(b: ChatBotUGCImageComponent, view: View) {
        b.showAvatarCropDialog()
    }
}
