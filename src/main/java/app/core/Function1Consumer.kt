/*
 * Adapts a one-argument function to Consumer by forwarding each accepted value to callback; both
 * kind branches pass the same value unchanged.
 */
package app.core

import dramero.world.android.viewmodel.botchat.BotChatAct

class Function1Consumer(val callback: Function1<Any?, Unit>, val kind: Int) : Consumer<Any?> {
    override fun accept(result: Any?) {
        when (kind) {
            1 -> {
                // case 1
                BotChatAct.Companion
                callback.invoke(result)
            }
            else -> callback.invoke(result) // case 0 and others
        }
    }
}
