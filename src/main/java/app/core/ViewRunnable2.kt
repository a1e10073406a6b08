/*
 * Runs one of two actions by type: 0 triggers a TaskHolder's callback, and any other value makes a
 * ChatBreakView visible through ViewHelper.
 */
package app.core

import java.util.Collections
import dramero.world.android.viewmodel.chat.ChatBreakView

class ViewRunnable2(private val target: Any, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // target must be a TaskHolder for type 0 and a ChatBreakView otherwise, or the
                // cast throws.
                val holder = target as TaskHolder
                holder.callback.trigger()
                Collections.emptyList<String>()
            }
            else -> {
                ViewHelper.setVisible(target as ChatBreakView, true)
            }
        }
    }
}
