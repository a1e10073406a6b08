package app.core

import android.view.View
import androidx.emoji2.text.EmojiCompat
import dramero.world.android.viewmodel.chat.ChatAct

/**
 * The Facebook SDK's app event flush (inlined), which shared the class TaskRunnable2 as its
 * type 1; nothing in the app starts it.
 *
 * 按 type 分派执行的 Runnable，target 为对应的执行对象
 */
class TaskRunnable2Internals(
    val target: Any?,
    val type: Int
) : Runnable {

    /**
     * target must match type: EmojiCompat for 0, FlushReason for 1, ChatAct for 2, and View otherwise. A
     * mismatch throws ClassCastException.
     */
    override fun run() {
        when (type) {
            1 -> {
                val flushReason = target as FlushReason
                // The flush is skipped while EventQueue is marked crashing, and a throw goes to
                // CrashGuard.
                if (!CrashGuard.isCrashing(EventQueue::class.java)) {
                    try {
                        EventQueue.flushAndWait(flushReason)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, EventQueue::class.java)
                    }
                }
            }
        }
    }
}
