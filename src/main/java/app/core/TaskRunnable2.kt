package app.core

import android.view.View
import androidx.emoji2.text.EmojiCompat
import dramero.world.android.viewmodel.chat.ChatAct

/**
 * 按 type 分派执行的 Runnable，target 为对应的执行对象
 * (The Facebook SDK's event flush, which shared this class as type 1, stands in
 * TaskRunnable2Internals.)
 */
class TaskRunnable2(
    val target: Any?,
    val type: Int
) : Runnable {

    /**
     * target must match type: EmojiCompat for 0, FlushReason for 1, ChatAct for 2, and View otherwise. A
     * mismatch throws ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> {
                (target as EmojiCompat).load()
            }
            2 -> {
                // 面板向下平移自身高度
                val chatAct = target as ChatAct
                chatAct.binding.tabLayout.animate()
                    .translationY(chatAct.binding.tabLayout.getHeight().toFloat())
                    .setInterpolator(AnimatorUtils.defaultInterpolator)
                    .setDuration(400L)
                    .start()
            }
            else -> {
                val view = target as View
                ViewHelper.setVisible(view, true)
            }
        }
    }
}
