/*
 * Wraps a one-argument function as a ResultCallback8 and passes each accepted value to it; every
 * kind ends in the same call.
 */
package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

class ActionConsumer3(val function: (Any?) -> Any?, val kind: Int) : ResultCallback8 {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val companion = BotChatAct.Companion
                function.invoke(t)
            }
            1 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}
