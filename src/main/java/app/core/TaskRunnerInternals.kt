package app.core

import meow.world.hello.R
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.chat.ChatAct

/**
 * Internals that shared the class TaskRunner (a JS engine's pointer release queue, a font
 * manager's prefetch); nothing in the app starts them.
 *
 * kind selects both the action and the type target must have: 0 expects com.quaneren.b, 1 expects
 * FontHost, and any other value expects ChatAct.
 */
internal class TaskRunnerInternals(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val ctx = target as com.quaneren.b
                // Drains the queue from the front. Index 3 of each entry is an id, and an id
                // already released in this drain is skipped.
                while (!ctx.e.isEmpty()) {
                    val arr = ctx.e[0]
                    val id = arr[3] as Long
                    if (!ctx.g.contains(id)) {
                        val ok = ctx.a.c._releasePtr(ctx.b, arr[0] as Long, arr[1] as Int, arr[2] as Double, id)
                        if (ok) {
                            ctx.g.add(id)
                        }
                    }
                    ctx.e.removeAt(0)
                }
                // Released ids are tracked for a single drain only.
                if (!ctx.g.isEmpty()) {
                    ctx.g.clear()
                }
            }
            1 -> {
                val host = target as FontHost
                host.getHost().getFontManager().prefetchDefaultFontManager()
            }
        }
    }
}
