package app.core

import io.objectbox.BoxStore
import v.VFrame
import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * Any kind above 3 needs a no-arg lambda payload; a mismatched payload throws ClassCastException.
 * (kind 0, the transport runtime's start-up scheduling, stands in DispatchRunnableInternals.)
 */
class DispatchRunnable(val payload: Any, val kind: Int) : Runnable {
 override fun run() {
  // kind selects which action is run on the payload
  when (kind) {
   1 -> {
    val s = payload as String
    BoxStore.isFileOpenSync(s, true)
    BoxStore.openFilesCheckerThread = null
   }
   2 -> (payload as BotChatAct).backStack?.apply { if (softInputVisible) resetKeyboard() }
   3 -> (payload as VFrame).setVisible(true)
   else -> (payload as () -> Unit)()
  }
 }
}
