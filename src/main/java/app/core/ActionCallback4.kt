/*
 * Runs one of three actions picked by the type code, casting the stored parameter to what that
 * action needs. Direct calls and stream values trigger the same action.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.edit.EditNicknameAct
import v.VEditText

class ActionCallback4(private val param: Any, private val type: Int) : ActionCallback, ActionCallback3<Any?> {
    /** As the subscriber of a stream, each value runs the same action. */
    override fun call(value: Any?) = call()

    override fun call() {
        when (type) {
            0 -> AnimTimerUtil.pending.remove(param as Runnable)
            1 -> {
                param as ChatAct
                if (param.type != "play") return
                // The flag is set before the tip is posted, so every later call returns here and
                // the tip shows only once.
                if (AppState.authUser.sceneTipShown().get()) return
                if (param.chatAdapter.items.find { it is SceneTokenMessage } != null) return
                AppState.authUser.sceneTipShown().set(true)
                param.binding.listContainer.post(ChatUiRunnable(param, 2))
            }

            else -> {
                param as EditNicknameAct
                param.focusNicknameInput()
                val mgr = param.inputMethodManager
                mgr.showSoftInput(param.binding.nicknameEdit as VEditText, 0)
            }
        }
    }
}
